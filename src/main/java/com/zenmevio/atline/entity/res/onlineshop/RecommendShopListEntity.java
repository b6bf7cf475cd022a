/*
 * Holds one page of recommendations as nested data beans: the outer object carries paging counters
 * and a list of entries, each entry wraps one product's details, and each product carries its own
 * tags; Lombok's @Data generates the accessors, equals, hashCode and toString for every level.
 */
package com.zenmevio.atline.entity.res.onlineshop;

import java.util.List;

import lombok.Data;

@Data
public class RecommendShopListEntity {
    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * Starts null; nothing here creates the list.
     */
    private List<RecommendListBean> recommendList;

    @Data
    public static class RecommendListBean {
        private int businessId;
        private String contentType;
        private int orderNum;
        private SpuInfoBean spuInfo;

        @Data
        public static class SpuInfoBean {
            private String campaignType;
            private String campaignTypeName;
            private List<String> campaignTypeStyle;
            private String discountSubtitle;
            private String headImg;
            /**
             * Lombok drops the "is" prefix for boolean fields, so the accessors are
             * isCrossBorderGoods() and setCrossBorderGoods(); the same holds for the next two
             * fields.
             */
            private boolean isCrossBorderGoods;
            private boolean isOnlineSpu;
            private boolean isSecKillGoods;
            private String jumpUrl;
            private String liveGoodsUrl;
            private String marketPrice;
            private String price;
            private String sort;
            private String spuId;
            private String spuName;
            private String storeId;
            private String storeLogo;
            private String storeName;
            private String supplierLogo;
            private String supplierName;
            private List<TagListBean> tagList;
            private String unit;
            private boolean memberBuy;
            private String memberPrice;

            @Data
            public static class TagListBean {
                private String bgColor;
                private String icon;
                /**
                 * Unlike the product's String sort, this one is an int.
                 */
                private int sort;
                private String tagKey;
                private String tagType;
                private String tagValue;
                private String textColor;
            }
        }
    }
}
