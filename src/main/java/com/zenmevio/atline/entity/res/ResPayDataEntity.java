/*
 * Lombok data bean holding payment parameters, order and trade numbers.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * 支付参数
 */

@Data
public class ResPayDataEntity {

    private String sdkParam;
    private String orderNo;
    private String tradeNo;
    private int paytype;
}
