/*
 * Holds an airport shop response: a boolean flag plus one nested bean of shop details, with Lombok
 * generating accessors, equals, hashCode and toString for both classes.
 */
package com.zenmevio.atline.entity.res.airport;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ResAirportShop {

    private boolean locationFlag;
    /**
     * Nested detail bean; it stays null until set.
     */
    private ShopDetailResDTOBean shopDetailResDTO;

    @Data
    @ToString
    public static class ShopDetailResDTOBean {

        /**
         * Primitive int fields default to 0 when never set, so a missing value reads as zero.
         */
        private int shopId;
        private String shopName;
        private int shopType;
        private String airportCode;
        private int terminalId;
        private String shopAddress;
        private String shopTel;
        private String openTime;
        private String imageUrl;
        private String score;
        private String floor;
        private String shopIntro;
        private int area;
        private String areaName;
        private int securityArea;
        private String securityAreaName;
        private String primaryBusiness;
        private int isRecommend;
        private String terminalName;
        private String airPortName;
        /**
         * Google coordinates are strings, while the Baidu and AMap pairs are doubles.
         */
        private String googleLat;
        private String googleLon;
        private double baiduLat;
        private double baiduLon;
        private double amapLat;
        private double amapLon;
        private String mapflag;
        private String currentMapFloor;
        private double distance;
    }
}
