package com.zenmevio.atlib.entity;

import lombok.Data;

/**
 * Description:支付宝支付下单返回数据; sdkParam is the signed order string for the Alipay SDK.
 */
@Data
public class ResAliPay {
    private String sdkParam;
    private String orderNo;
    private String tradeNo;
}
