/*
 * Holds a home-page promotion block: its time window, images, link, a display flag and product
 * entries, each in a nested bean.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
@ToString
public class HomeLillEntity {
    private long endDate;
    private long startDate;
    private String titleImg;
    private List<SpuListBean> spuList;
    private String jumpUrl;
    private boolean showSecKill;
    private String activityEstimateInfo;
    private String bgImg;

    @Data
    @ToString
    public static class SpuListBean {
        private String headImg;
        /**
         * Prices are held as strings rather than numeric types.
         */
        private String originPrice;
        private String price;
        private int spuId;
        private String spuName;
        private String unit;
        private String jumpUrl;
        private boolean ishis;
    }
}
