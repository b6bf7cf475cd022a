/*
 * Holds a nested data model: a list of packages, each with its own list of items, where Lombok's
 * @Data generates getters, setters, equals, hashCode and toString at every level.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

/**
 * 卡包类
 */
@Data
public class ResMycardsEntity {

    /**
     * Has no initializer, so it stays null until set, and callers that iterate it must check for
     * null first.
     */
    private List<PackageDetailsBean> packageDetails;

    @Data
    public static class PackageDetailsBean {

        /**
         * Validity times are kept as raw strings, and nothing here parses or checks their format.
         */
        private String endValidTime;
        private String orderNo;
        private String packageImage;
        private String packageTitle;
        /**
         * Primitive int fields default to 0 when never set, so 0 cannot be told apart from an
         * unset value.
         */
        private int productId;
        private int productPackageItemId;
        private int sourceUserId;
        private String startValidTime;
        private int status;
        private String statusName;
        private int userId;
        private int userPackageId;
        private List<ItemListBean> itemList;

        /**
         * Being static, items can be created without an enclosing package instance.
         */
        @Data
        public static class ItemListBean {

            private int afterGetValidDay;
            private int bindType;
            private String discountUnit;
            private int discountValue;
            private String endValidTime;
            private int equityChannelType;
            private String equityDesc;
            private int equitySource;
            private int equityType;
            private String icon;
            private int isAllowGift;
            private int isAllowReturn;
            private int isNeedRealName;
            private int marketPrice;
            private int packageRelationId;
            private int quantity;
            private int relationId;
            private String resourceDesc;
            private int resourceId;
            private String resourceName;
            private int resourceTypeId;
            private String startValidTime;
            private int status;
            private int venderId;
        }
    }
}
