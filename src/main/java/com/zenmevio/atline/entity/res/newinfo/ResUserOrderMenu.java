/*
 * Holds a user's order menu as two lists, orderItems and freshOrderItems, of one shared nested
 * item type. Lombok's @Data generates the accessors, equals, hashCode and toString for the outer
 * and nested classes, so they declare only fields.
 */
package com.zenmevio.atline.entity.res.newinfo;

import java.util.List;

import lombok.Data;

/**
 * 我的订单菜单 Entity
 */
@Data
public class ResUserOrderMenu {


    /**
     * orderItems : []
     * freshOrderItems : [{"title":"","desc":"","icon":"","unit":"","amount":"","mark":"","urlType":10,"msg":"","apiMark":"","tip":"","param":"","backgroundIcon":"","version":"","urlMark":[],"miniAPPMark":"","usrlAddr":""}]
     */

    private List<OrderItemsBean> orderItems;
    /**
     * Both lists use OrderItemsBean, so their entries carry identical fields, and both stay null
     * until set.
     */
    private List<OrderItemsBean> freshOrderItems;

    @Data
    public static class OrderItemsBean {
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
         * urlMark : []
         * miniAPPMark :
         * usrlAddr :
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
         * urlType is a primitive int, so it reads 0 when unset, where the String fields read null.
         */
        private int urlType;
        private String version;
        /**
         * Each entry pairs an int channelId with a url string.
         */
        private List<UrlMarkBean> urlMark;
        private String usrlAddr;

        @Data
        public static class UrlMarkBean {
            private int channelId;
            private String url;
        }
    }
}
