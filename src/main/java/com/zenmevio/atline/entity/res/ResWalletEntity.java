/*
 * Plain Lombok @Data holder for a recharge result, sequence number and message.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResWalletEntity {

    private int rechargeResult;
    private String rqsSeqNo;
    private String successMsg;
}
