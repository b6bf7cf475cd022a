/*
 * Request data for opening a bank card. It holds a nested bank card object, an ID card object
 * typed as ResIdResultEntity, and plain string fields for location, device, mobile and SMS values.
 * Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.req;

import com.zenmevio.atline.entity.res.ResIdResultEntity;

import lombok.Data;

@Data
public class ReqOpenBankCardEntity {

    /**
     * walletBankCard : {"bankName":"","bankNo":"","bankType":""}
     * walletIdCard :
     * coordinates :
     * deviceTypes :
     * macadr :
     * mobile :
     * oprlSys :
     * sms :
     * smsSecret :
     * terminalInfo :
     */

    private WalletBankCardBean walletBankCard;
    private ResIdResultEntity walletIdCard;
    private String coordinates;
    private String deviceTypes;
    private String macadr;
    private String mobile;
    private String oprlSys;
    private String sms;
    private String smsSecret;
    private String terminalInfo;

    @Data
    public static class WalletBankCardBean {
        /**
         * bankName :
         * bankNo :
         * bankType :
         */

        private String bankName;
        private String bankNo;
        private String bankType;
    }
}
