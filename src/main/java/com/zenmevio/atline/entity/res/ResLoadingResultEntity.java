/*
 * Lombok data holder with account card number, account number, int status, mobile number and two
 * password strings.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResLoadingResultEntity {
    private String accountCardNum;
    private String accountNo;
    private int accountStatus;
    private String mobile;
    private String password;
    private String password2;
}
