package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * Lombok's generated toString prints all three fields, including smsSecret and sms.
 */
@Data
public class ResBankCardCodeEntity {

    /**
     * mobile : 电话号
     * smsSecret : 秘钥
     * sms : 验证码
     */

    private String mobile;
    private String smsSecret;
    private String sms;

}
