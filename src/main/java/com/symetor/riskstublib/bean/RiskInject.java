package com.symetor.riskstublib.bean;

import java.util.List;

import lombok.Data;

/**
 * Code injection payload.
 */
@Data
public class RiskInject {
    private List<Hook> hook;

    @Data
    public static class Hook {
        private double credibility;
        private List<String> credibility_reason;
        private List<String> list;
    }
}
