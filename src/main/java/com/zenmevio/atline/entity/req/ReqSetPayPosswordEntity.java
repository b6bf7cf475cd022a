/*
 * Request data holding a code, a phone number and a password given twice, with @Data-generated
 * accessors.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class ReqSetPayPosswordEntity {

    /**
     * code :
     * phone :
     * psw :
     * rePsw :
     */

    private String code;
    private String phone;
    private String psw;
    private String rePsw;
}
