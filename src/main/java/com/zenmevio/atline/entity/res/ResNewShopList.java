/*
 * Plain data holder for one page of stores: int paging counters and a list of store entries, each
 * carrying its own list of tag entries; Lombok @Data generates accessors, equals, hashCode and
 * toString for all three classes.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResNewShopList {


    private int pageTotal;
    private int pageIndex;
    private int pages;
    /**
     * With no initializer, this stays null until it is set.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String storeId;
        private String storeName;
        private String score;
        private String faceImg;
        private String address;
        private String prepareTime;
        private String mainCategory;
        private String firstRecommend;
        /**
         * As a primitive int, this reads 0 when it is never set.
         */
        private int storeCategory;
        //功能图标列表
        private List<String> functionIconList;
        //营业时间
        private List<String> openTime;
        //扩展信息
        private List<TagListBean> tagList;
        private String markData;
        private int bookingFlag;

        @Data
        public static class TagListBean {

            private int tagId;
            private String tagContent;
            private String tagType;
            private String tagIconUrl;
            private int sort;
        }
    }
}
