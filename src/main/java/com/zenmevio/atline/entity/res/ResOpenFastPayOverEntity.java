/*
 * Holds account, card and mobile numbers plus int accountStatus and hasPassWord, with accessors
 * generated by Lombok @Data.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResOpenFastPayOverEntity {


    private String accountCardNum;
    private String accountNo;
    private int accountStatus;
    private int hasPassWord;
    private String mobile;
}
