/*
 * Holds a priced order quote as plain data: totals kept as strings, plus nested groups for
 * promotion activities, coupons, equity items and itemized price lines. Lombok's @Data generates
 * accessors, equals, hashCode and toString for every class, so there is no logic, shared state or
 * call order to respect.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class GetDateMoney {

    private ActivityInfoBean activityInfo;
    private CouponInfoBean couponInfo;
    /**
     * Amounts are strings, so arithmetic on them needs parsing first.
     */
    private String discountAmount;
    private EquityInfoBean equityInfo;
    private String orderAmount;
    private String orderPayAmount;
    private String productSalePrice;
    private List<OrderPriceDetailsBean> orderPriceDetails;

    @Data
    public static class ActivityInfoBean {

        private String discountTitle;
        private String discountTrip;
        private SelectedPromotionActivityBean selectedPromotionActivity;
        private List<PromotionActivityListBean> promotionActivityList;

        @Data
        public static class SelectedPromotionActivityBean {

            private String discountDisplayValue;
            private int promotionActivityId;
            private String promotionTitle;
        }

        /**
         * Same fields as SelectedPromotionActivityBean but a separate type, so values must be
         * copied field by field between them.
         */
        @Data
        public static class PromotionActivityListBean {

            private String discountDisplayValue;
            private int promotionActivityId;
            private String promotionTitle;
        }
    }

    @Data
    public static class CouponInfoBean {

        private String discountTitle;
        private String discountTitleAmount;
        private String discountTrip;
        private List<OrderConfirmCouponListBean> orderConfirmCouponList;

        @Data
        public static class OrderConfirmCouponListBean {

            private int couponId;
            private String couponName;
            private String couponUseEffect;
            private int couponUseEffectStamp;
            private int discountValue;
            private String displayCouponTitle;
            private String displayDiscountValue;
            private int displayFlg;
            private String displayUnitName;
            /**
             * A primitive boolean reads false when never set, and Lombok names its getter
             * isSelected().
             */
            private boolean selected;
            private String selectedDisplayName;
            private int userCouponId;
        }
    }

    @Data
    public static class EquityInfoBean {

        private String discountTitle;
        private String discountTitleAmount;
        private String discountTrip;
        private List<OrderConfirmEquityListBean> orderConfirmEquityList;

        @Data
        public static class OrderConfirmEquityListBean {

            private String equityIcon;
            private String equityName;
            private int exchangeQuantity;
            private boolean selected;
            private int userEquityId;
            private String validDate;
        }
    }

    @Data
    public static class OrderPriceDetailsBean {

        private String priceDisplayValue;
        private String priceName;
        /**
         * A primitive int defaults to 0 when unset, indistinguishable from an explicit 0.
         */
        private int priceType;
    }
}
