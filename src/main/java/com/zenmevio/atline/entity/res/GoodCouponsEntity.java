/*
 * Holds a coupon response split into two lists, one of disabled entries and one of enabled
 * entries. Lombok's @Data generates getters, setters, equals, hashCode and toString for the outer
 * class and both nested classes.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class GoodCouponsEntity {

    private List<DisableListBean> disableList;
    private List<EnableListBean> enableList;

    @Data
    public static class DisableListBean {

        private long endValidTime;
        private long equitiesId;
        private String redeemCode;
        private long redeemCodeId;
        private long startValidTime;
        private long status;
        private String statusStr;
        private String title;
        private long userEquitiesId;
        private String validTimeStr;
    }

    @Data
    public static class EnableListBean {

        private long endValidTime;
        private long equitiesId;
        private String redeemCode;
        private long redeemCodeId;
        private long startValidTime;
        private long status;
        private String statusStr;
        private String title;
        private int userEquitiesId;
        private String validTimeStr;
        /**
         * Present only on enabled entries; the disabled entry type has no such field.
         */
        private String sourceStr;
    }
}
