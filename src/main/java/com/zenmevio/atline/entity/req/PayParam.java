/*
 * Bundles the order number, amount, time limit, mall-source flag, payment method and product names
 * for a payment.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class PayParam {
    private String orderNum;  // 订单号

    private String orderAmount;  // 订单金额

    private long limitPayTime; // 限制时间

    private boolean isMallPay;  // 是否商城来源订单

    private int commPayType;  // 支付方式

    private String spuNameStr; // 商品名字

}
