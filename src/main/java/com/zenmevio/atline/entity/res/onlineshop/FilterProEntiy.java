package com.zenmevio.atline.entity.res.onlineshop;

import java.util.List;

import lombok.Data;

/**
 * One page of the online mall product query.
 */
@Data
public class FilterProEntiy {

    private int pageIndex;
    private int pages;
    private List<SpuListBean> spuList;

    @Data
    public static class SpuListBean {
        private String spuId;
        private String spuName;
        private String faceImg;
        private String jumpUrl;
        /**
         * Prices are text.
         */
        private String lowestPrice;
        private String marketPrice;
        private boolean memberBuy;
        private String memberPrice;
        private String campaignTypeName;
        /**
         * Gradient colours of the campaign tag, left to right.
         */
        private List<String> campaignTypeStyle;
        /**
         * Lombok names the accessors isCrossBorderGoods() and setCrossBorderGoods().
         */
        private boolean isCrossBorderGoods;
        private String storeName;
        private String storeLogo;
        private String supplierName;
        private String supplierLogo;
        private List<TagListBean> tagList;

        @Data
        public static class TagListBean {
            private String tagValue;
        }
    }
}
