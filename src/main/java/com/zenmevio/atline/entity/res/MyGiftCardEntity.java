/*
 * Holds one page of gift package records as Lombok data classes: paging counters, then a list of
 * packages, each with its own nested list of items.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class MyGiftCardEntity {

    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * Nothing initializes this list, so it stays null until set and callers must check before
     * iterating.
     */
    private List<ListBean> list;


    @Data
    public static class ListBean {

        private String endValidTime;
        private String orderNo;
        private String packageImage;
        private String packageTitle;
        private int productId;
        private int productPackageItemId;
        private int sourceUserId;
        private String startValidTime;
        private int status;
        private String statusName;
        private int userId;
        private int userPackageId;
        /**
         * Each entry pairs a resource with its quantity; like list, this stays null unless set.
         */
        private List<ItemListBean> itemList;
        private int giftType;
        private String detailUrl;
        private String validTimeDesc;
        private String giftTypeBtnText;
        private String stampImg;
        @Data
        public static class ItemListBean {

            private int quantity;
            private int resourceId;
            private String resourceName;
            private int resourceTypeId;
            private int isClose;

        }

    }
}
