/*
 * Holds a wallet response as plain data: a top-level record with open-prompt fields, one wallet
 * summary and a list of menu items, each with url entries tagged by channel id. Lombok generates
 * accessors, equals, hashCode and toString for every class.
 */
package com.zenmevio.atline.entity.res;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class ResMyWalletlistEntity {

    private String openTip;
    private String openBtnText;
    private int openWallet;
    private WalletBean wallet;
    private List<MenuItemsBean> menuItems;

    @Data
    public static class WalletBean {

        private String amount;
        private String apiMark;
        private String backgroundIcon;
        private String desc;
        private String icon;
        private String mark;
        private String msg;
        private String param;
        private String tip;
        private String title;
        private String unit;
        private List<UrlMarkBean> urlMark;

        @Data
        public static class UrlMarkBean {

            private int channelId;
            private String url;
        }
    }

    /**
     * The interface's getItemType is satisfied by the Lombok getter for itemType, so a multi-type
     * adapter reads that field to choose each row's layout.
     */
    @Data
    @EqualsAndHashCode()
    public static class MenuItemsBean implements MultiItemEntity {

        private String amount;
        private String apiMark;
        private String backgroundIcon;
        private String desc;
        private String icon;
        private String mark;
        private String msg;
        private String param;
        private String tip;
        private String title;
        private String unit;
        private List<UrlMarkBeanX> urlMark;
        /**
         * Being an int, it reads 0 until set.
         */
        private int itemType;

        /**
         * Has the same fields as UrlMarkBean but is a separate type, so one cannot be assigned to
         * the other.
         */
        @Data
        @EqualsAndHashCode()
        public static class UrlMarkBeanX {

            private int channelId;
            private String url;
        }
    }
}
