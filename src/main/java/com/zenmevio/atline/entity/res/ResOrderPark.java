/*
 * Mutable Lombok @Data bean holding one page of the user's reservation orders: paging counters
 * plus a list of order rows. Lombok generates accessors, equals, hashCode and toString for both
 * this class and the nested row class.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

/**
 * 我的预约订单：
 */

@Data
public class ResOrderPark {

    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * This field has no initializer, so it stays null until it is set.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean {

        /**
         * Every row field starts as an empty string, so a row that has never been filled reads ""
         * rather than null.
         */
        private String carNumber     = "";     //车牌号
        private String endTime       = "";     //出场时间
        private String orderNo       = "";     //订单编号
        private String orderState    = "";     //订单状态
        private String parkingCode   = "";     //停车场编码
        private String parkingDuration = "";   //停车时长
        private String parkingFee    = "";     //停车费用
        private String parkingName   = "";     //停车场名称
        private String payNo         = "";     //缴费单号
        private String payStatus     = "";     //支付状态
        private String payTime       = "";     //支付时间
        private String payType       = "";     //支付方式
        private String recordId   = "";     //预约码
        private String startTime  = "";     //进场(预离时间(预离状态下))
        private String userId     = "";     //用户id
    }
}
