/*
 * Holds one row of an order list, carrying a layout type alongside the order fields. It implements
 * MultiItemEntity, whose getItemType returns currentType, so a multi-type list adapter can pick a
 * row layout from it. Lombok generates accessors, equals, hashCode and toString, plus a
 * no-argument constructor beside the explicit one.
 */
package com.zenmevio.atline.entity.res;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ResOrderList implements MultiItemEntity {

    /** vip统一使用此字段来标识 */
    public static final int VIP = 0;
    /**
     * VIP, HOTEL, AIR_TICKET and TRANSFER are the item-type values that currentType is meant to
     * hold.
     */
    public static final int HOTEL = 1;
    public static final int AIR_TICKET = 2;
    public static final int TRANSFER = 3;

    /**
     * Set only through the constructor or the generated setter; no order field feeds it, and it
     * defaults to 0, which equals VIP.
     */
    private int currentType;

    public ResOrderList(int currentType) {
        this.currentType = currentType;
    }

    @Override
    public int getItemType() {
        // An instance built with the no-argument constructor reports type 0 (VIP) until
        // setCurrentType is called.
        return currentType;
    }

    /** 订单号 */
    private String orderNo;
    /** 单号前缀，如果是vip会有123 */
    private int orderPrefix;
    /** 单号前缀显示名称 */
    private String orderPrefixName;
    /** 产品名称 */
    private String productName;
    /** 订单状态 */
    private int orderStatus;
    /** 支付状态 */
    private int payStatus;
    /** 订单状态显示名称 */
    private String displayOrderStatusName;
    /** 下单时间 */
    private String orderDate;
    /** 总金额 */
    private String totalPrice;
    /** 应付金额 */
    private String paymentPrice;
    /** 显示内容1 */
    private String displayContent1;
    /** 显示内容2 */
    private String displayContent2;
    /** 显示内容3 */
    private String displayContent3;
    /** 显示内容4 */
    private String displayContent4;
    /** 显示内容5 */
    private String displayContent5;
    /** 供应商订单号 */
    private String thirdOrderNo;
    /** 分钟单位 */
    private long limitPayTime;
    /**-1初始值0占位订单1核实订单2采购退款3采购改签4销售退款5销售改签 */
    private int webOrderStatus;
    /** 允许修改次数 */
    private Integer allowUpdateTimes;
    /** 已修改次数 */
    private Integer alreadyUpdateTimes;
    /** 酒店订单新增 入住时间使用 */
    private long startBookTime;
    /** 酒店订单新增 离店时间使用 */
    private long endBookTime;
    /** 酒店订单新增 最晚取消时间 */
    private long lastBookTime;
    /** 超时售后后修改时间有用 */
    private boolean showUpdateDate;
    /** 超时未支付状态为1时才有 0不显示支付 1显示支付*/
    private int overPayStatus;
    /** 超时未支付的流水号 */
    private String overTimeFlowId;
    /** 超时未支付支付金额 */
    private String overTimePayPrice;
    /** 业务标识 */
    private String markData;
    /** 提示说明 */
    private String displayMsg;
    /** 展示续租时间 */
    private boolean showExtendDate;
    private long renewPid;

    /**
     * Left null unless it is set, so readers must check it before use.
     */
    private BackFlightOrder backFlightOrder;

    /**
     * Reuses the displayContent1 to displayContent4 names with meanings of its own, listed on each
     * field, so they do not match the outer class's display fields.
     */
    @Data
    public static class BackFlightOrder {
        /** 产品名称 */
        private String productName;
        /** 状态名称 */
        private String displayContent1;
        /** 供应商 */
        private String displayContent2;
        /** 差异描述 */
        private String displayContent3;
        /** 金额差异 */
        private String displayContent4;
    }
}
