/*
 * Holds one page of coupon results: paging counters plus a list of ListBean entries, each carrying
 * a coupon's identity, discount settings, display text and time fields. Lombok's @Data generates
 * accessors, equals, hashCode and toString for both classes.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResCouponList {

    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * Stays null unless set, because no empty list is created here.
     */
    private List<ListBean> list;

    /**
     * Being static, it can be built without an enclosing ResCouponList.
     */
    @Data
    public static class ListBean {

        private String channels;
        private int couponId;
        private String couponName;
        private int couponType;
        private String description;
        private int discountType;
        private int discountValue;
        private int displayIssueCount;
        private long endDate;
        private int isAllowGain;
        /**
         * Lombok drops the is prefix on this primitive boolean, so its accessors are isExclusive()
         * and setExclusive().
         */
        private boolean isExclusive;
        private int reduceType;
        private long relationId;
        private long startDate;
        private int totalLimit;
        private int underWriteType;
        private String underWriter;
        private String displayDiscountValue;
        private String displayUnitName;
        private String subTitle2;
        private long expireDate;
        private long createTime;
        private long boundDate;
        private boolean showDesc;
        private long shopId;
        private int usageModel;
        private int equityType;
        private int status;
        private int displayStatus;
        private int displayFlg;
    }
}
