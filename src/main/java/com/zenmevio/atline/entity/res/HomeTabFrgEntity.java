/*
 * Holds one page of home-tab recommendations as Lombok @Data beans, so each field gets generated
 * getters, setters, equals, hashCode and toString. Each RecommendListBean carries a contentType
 * string and nested info beans for a store, spu, product or ad. getItemType turns contentType into
 * the view type number that a BaseRecyclerViewAdapterHelper multi-item adapter asks for. The
 * nested beans have no logic of their own.
 */
package com.zenmevio.atline.entity.res;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

@Data
public class HomeTabFrgEntity {

    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * The page's rows; each row reports its own view type through getItemType, so one list can mix
     * store, spu, product and ad rows.
     */
    private List<RecommendListBean> recommendList;

    /**
     * One recommendation row; contentType is the only field getItemType reads, and the info beans
     * sit beside it unchecked.
     */
    @Data
    public static class RecommendListBean implements MultiItemEntity {

        private AdInfoBean adInfo;
        private int businessId;
        /**
         * 店铺：store
         * 单品：spu
         * 套餐：product
         * 普通广告：ad
         * 权益商品：product_equity
         */
        private String contentType;
        private int homeRecommendId; // id
        private int homeRecommendPoolId;
        private int orderNum;
        private ProductInfoBean productInfo;
        private SpuInfoBean spuInfo;
        private StoreInfoBean storeInfo;

        @Override
        public int getItemType() {
            // Maps contentType in two steps: first to a state code from 0 to 4, or -1 for any
            // string not listed, then to the returned type from 1 to 5. A null contentType throws
            // NullPointerException at the string switch.
            int stateCode;
            switch (contentType) {
                case "store":
                    stateCode = 0;
                    break;
                case "spu":
                    stateCode = 1;
                    break;
                case "product":
                    stateCode = 2;
                    break;
                case "ad":
                    stateCode = 3;
                    break;
                case "product_equity":
                    stateCode = 4;
                    break;
                default:
                    stateCode = -1;
                    break;
            }

            // The default label shares the body of case 0, so -1 also returns 1. For example,
            // "video" gives -1 and then 1, the same as "store"; "spu" gives 1 and then 2;
            // "product_equity" gives 4 and then 5.
            switch (stateCode) {
                default:
                case 0:
                    return 1;

                case 1:
                    return 2;

                case 2:
                    return 3;

                case 3:
                    return 4;

                case 4:
                    return 5;
            }
        }

        @Data
        public static class AdInfoBean {
            private int homeAdId;
            private String image;
            private String jumpUrl;
            private String title;
            private String video;
        }

        @Data
        public static class ProductInfoBean {
            private String address;
            private String headImg;
            private String jumpUrl;
            private String price;
            private String productId;
            private String productName;
            private String productType;
            private int sort;
            private String unit;
            private String unitDesc;
            private List<TagListBean> tagList;
            private String discountInfo;
            private String liveGoodsUrl;

            /** 是否是会员价格*/
            private boolean memberBuy;
            private String memberPrice;

            @Data
            public static class TagListBean {
                private String icon;
                private int sort;
                private String tagKey;
                private String tagType;
                private String tagValue;
                private String bgColor;
                private String textColor;
            }
        }

        @Data
        public static class SpuInfoBean {
            private String headImg;
            private String jumpUrl;
            private String price;
            private int sort;
            private String spuId;
            private String spuName;
            private int storeId;
            private String unit;
            private String discountSubtitle;
            /**
             * Reuses the tag type nested in ProductInfoBean, so a change to TagListBean alters
             * tags on both product and spu rows.
             */
            private List<ProductInfoBean.TagListBean> tagList;
            /**
             * For a boolean field whose name starts with "is", Lombok names the accessors
             * isOnlineSpu() and setOnlineSpu(); isCrossBorderGoods follows the same rule.
             */
            private boolean isOnlineSpu;
            private boolean isCrossBorderGoods;
            private String liveGoodsUrl;
            private String campaignTypeName;

            private List<String> campaignTypeStyle;

            /** 是否是会员价格*/
            private boolean memberBuy;
            private String memberPrice;
        }

        @Data
        public static class StoreInfoBean {
            private String address;
            private int bookingFlag;
            private String headImg;
            private String jumpUrl;
            private String mainCategory;
            private MediaInfoBean mediaInfo;
            private String score;
            private int storeCategory;
            private String storeId;
            private String storeName;
            private List<String> functionIconList;

            /** 是否是会员价格*/
            private boolean memberBuy;
            private String memberPrice;

            /**
             * Nested store media fields; mediaType is a plain int with no mapping in this code.
             */
            @Data
            public static class MediaInfoBean {
                private String arUrl;
                private int mediaType;
                private String mediaUrl;
                private String thumbnailUrl;
            }
        }
    }
}
