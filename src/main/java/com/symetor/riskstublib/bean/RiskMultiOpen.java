package com.symetor.riskstublib.bean;

import lombok.Data;

/**
 * App-cloning (multi-open) payload.
 */
@Data
public class RiskMultiOpen {
    private double credibility;
    private CopyOpen copy_open;

    @Data
    public static class CopyOpen {
        private String name;
    }
}
