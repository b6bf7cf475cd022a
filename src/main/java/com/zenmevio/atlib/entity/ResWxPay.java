/*
 * Carries a WeChat Pay order response, with order and trade numbers plus a nested bean of SDK
 * parameters; Lombok generates the accessors for both classes.
 */
package com.zenmevio.atlib.entity;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * Description:微信支付下单返回数据
 *
 */
@Data
public class ResWxPay {
    private SdkParamBean sdkParam;
    private String orderNo;
    private String tradeNo;

    @Data
    public static class SdkParamBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        // "package" 是 Java 关键字，用 expand 映射
        @JSONField(name = "package")
        private String expand;
        private String noncestr;
        private String timestamp;
        private String sign;
    }
}
