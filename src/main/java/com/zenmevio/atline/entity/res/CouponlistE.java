/*
 * Holds a titled page of equity items with paging counters; each item bundles display text,
 * images, several link targets and numeric ids and codes, all with Lombok-generated accessors and
 * equality.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class CouponlistE {

    private List<EquitiesItemResDTOListBean> equitiesItemResDTOList;
    private int pageIndex;
    private int pageTotal;
    private int pages;
    private String title;

    @Data
    public static class EquitiesItemResDTOListBean {
        private String buttonDesc;
        private int buttonOperation;
        private int equitiesType;
        private int equityChannelType;
        private String equityDetailMinAppPath;
        private String equityDetailRnUrl;
        private String equityDetailUrl;
        /**
         * These int ids default to 0 when unset, so a zero id cannot be told apart from an absent
         * one.
         */
        private int equityId;
        private String equityImg;
        private String equityKind;
        private String equityName;
        private int equitySort;
        private String equityTag;
        private String equityTagImg;
        private String jumpUrl;
        private int memberEquityId;
        private String stampImg;
        private int userEquityId;
        private int userMemberId;
        private String validDateDesc;
    }
}
