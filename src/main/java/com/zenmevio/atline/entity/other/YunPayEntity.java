package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * UnionPay order: sdkParam.tn is the transaction number handed to the UnionPay SDK.
 */
@Data
public class YunPayEntity {

    private SdkParamBean sdkParam;

    @Data
    public static class SdkParamBean {
        private String tn;
    }
}
