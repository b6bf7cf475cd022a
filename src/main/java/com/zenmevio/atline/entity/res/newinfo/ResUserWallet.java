/*
 * Holds a user's wallet as two lists of entries, walletItemList and freshWalletItemList, of one
 * shared nested type. Lombok's @Data generates the accessors, equals, hashCode and toString for
 * every class here, so each class declares only fields.
 */
package com.zenmevio.atline.entity.res.newinfo;

import java.util.List;

import lombok.Data;

/**
 * 我的钱包 Entity
 */
@Data
public class ResUserWallet {


    /**
     * freshWalletItemList : [{"title":"","desc":"","icon":"","unit":"","amount":"","mark":"","urlType":10,"msg":"","apiMark":"","tip":"","param":"","backgroundIcon":"","version":"","urlMark":[],"miniAPPMark":"","usrlAddr":""}]
     */

    private List<WalletItemListBean> walletItemList;
    /**
     * Neither list is initialized, so each stays null until it is set.
     */
    private List<WalletItemListBean> freshWalletItemList;

    @Data
    public  static class WalletItemListBean {
        /**
         * title :
         * desc :
         * icon :
         * unit :
         * amount :
         * mark :
         * urlType : 10
         * msg :
         * apiMark :
         * tip :
         * param :
         * backgroundIcon :
         * version :
         * miniAPPMark :
         * usrlAddr :
         * appAccountIcon :
         */

        private String amount;
        private String apiMark;
        private String backgroundIcon;
        private String desc;
        private String icon;
        private String mark;
        private String miniAPPMark;
        private String msg;
        private String param;
        private String tip;
        private String title;
        private String unit;
        /**
         * urlType is a primitive int, so it reads 0 when unset, while every other field reads
         * null.
         */
        private int urlType;
        private String version;
        private List<UrlMarkBean> urlMark;
        private String usrlAddr;
        /**
         * appAccountIcon is the only field this entry adds beyond the order menu's item type. The
         * nested UrlMarkBean below is a separate class from ResUserOrderMenu's, though both hold
         * the same two fields.
         */
        private String appAccountIcon;

        @Data
        public static class UrlMarkBean {
            private int channelId;
            private String url;
        }
    }
}
