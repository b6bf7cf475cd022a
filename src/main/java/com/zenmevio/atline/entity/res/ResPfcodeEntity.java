/*
 * Lombok-backed data holder pairing a mobile string with an SMS secret string.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResPfcodeEntity {

    private String mobile;

    private String smsSecret;

}
