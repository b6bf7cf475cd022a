/*
 * Lombok data bean holding a payment outcome: numbers, time, amount and status codes.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * 支付结果
 */

@Data
public class ResPayResuleEntity {

    private String orderNo;
    private String payTime;
    private String thirdTradeNo;
    private int tradeAmount;
    private String tradeNo;
    private String tradeResultStatusDesc;
    private int tradeStatus;
}
