/*
 * Holds a paged list of shop records, each with its own list of coupon records, as plain data with
 * no logic of its own; Lombok's @Data generates getters, setters, equals, hashCode and toString
 * for all three classes.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResShopList {

    private int pages;
    private int pageTotal;
    private int pageIndex;
    /**
     * No initializer, so this stays null until a setter fills it; callers must check before
     * iterating.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private int area;
        private int isRecommend;
        private double distance;
        private String shopName;
        private int securityArea;
        private int terminalId;
        private String shopAddress;
        private String shopTel;
        private String score;
        private String terminalName;
        private String airPortName;
        private String shopIntro;
        private String areaName;
        private String primaryBusiness;
        private String imageUrl;
        private String securityAreaName;
        private int shopId;
        private int shopType;
        private String airportCode;
        private String openTime;
        private String floor;
        /**
         * Like the outer list, couponList is null unless set.
         */
        private List<CouponListBean> couponList;

        @Data
        public static class CouponListBean {

            private String couponName;
            private long endDate;
            private String subTitle2;
            private String subTitle1;
            private int reduceType;
            private String description;
            private int couponId;
            private String displayDiscountValue;
            private String underWriter;
            private String channels;
            private int totalLimit;
            private int couponType;
            private int discountType;
            private int displayIssueCount;
            private int underWriteType;
            private int isAllowGain;
            /**
             * The numeric discountValue and the text displayDiscountValue are separate fields, and
             * nothing here keeps them in step.
             */
            private double discountValue;
            private long startDate;
            private String displayUnitName;
        }
    }
}
