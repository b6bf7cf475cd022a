/*
 * Result holder with an error message, numeric code, status text, success flag and member code.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class ResEnrity {
    private String errMsg;
    private int resultCode;
    private String resultStatusEnum;
    private boolean success;
    private String memberCode;
}
