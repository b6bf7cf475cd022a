/*
 * Holds one page of product entries as mutable data objects; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString for the outer class and each nested class. Each entry
 * carries its terminal details and a list of key/value descriptions, and the nested classes are
 * static, so they can be created without an enclosing instance.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

/**
 * 分页产品列表响应
 */
@Data
public class ResSecList {

    /**
     * These primitive ints default to 0 when never set, so an absent value reads the same as zero.
     */
    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * No default list is assigned, so this stays null until set.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private int area;
        private String areaName;
        private String endOpenTime;
        private String image;
        private String location;
        private String name;
        private String productDesc;
        private int productId;
        private String reserveDesc;
        private String startOpenTime;
        private int status;
        private int termId;
        private TerminalDetailsBean terminalDetails;
        /**
         * Each description has its own productId, and nothing here checks it against the entry's
         * productId.
         */
        private List<DescListBean> descList;

        @Data
        public static class TerminalDetailsBean {

            private String airportCode;
            private String airportName;
            private int cityId;
            private String cityName;
            private String shortname;
            private int terminalId;
            private String terminalName;

        }

        @Data
        public static class DescListBean {

            private String createBy;
            private String createTime;
            private int descId;
            private String descKey;
            private String descValue;
            private int isDeleted;
            private String lastUpdateBy;
            private String lastUpdateTime;
            private int productId;

        }
    }
}
