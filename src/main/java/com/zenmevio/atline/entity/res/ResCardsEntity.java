/*
 * Holds one page of product cards as nested data: paging counters plus a list of products, each
 * with its own list of resource entries. Lombok @Data generates accessors, equals, hashCode and
 * toString for every level.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResCardsEntity {
    private int pageTotal;
    private int pageIndex;
    private int pages;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private int productId;
        private String productName;
        /**
         * Prices and fees are kept as strings, not numbers.
         */
        private String lowestPrice;
        private String highestSaveFee;
        private String fontImg;
        private String equityCnt;
        private List<ResourceListBean> resourceList;
        private String detailUrl;

        @Data
        public static class ResourceListBean {
            private int itemResourceId;
            private String resourceName;
            private int productPackageItemId;
            private int resourceType;
            private int resourceId;
            private int quantity;
            private String discountDispalyName;
            private int isClose;
        }
    }
}
