/*
 * Holds a product detail record (opening times, status, location and text) with one nested
 * terminal record and a list of description entries; Lombok's @Data gives each class accessors,
 * equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResFastSecDetailsEntity {

    private int area;
    /**
     * Opening times stay as plain strings, and this class does no parsing of them.
     */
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

    /**
     * Each entry pairs descKey with descValue and carries its own productId and audit fields.
     */
    @Data
    public static class DescListBean {
        private String createBy;
        private long createTime;
        private int descId;
        private String descKey;
        private String descValue;
        private int isDeleted;
        private String lastUpdateBy;
        private long lastUpdateTime;
        private int productId;
    }
}
