package com.symetor.riskstublib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Hook-framework detection payload.
 */
@Data
public class RiskFrames {
    private List<RiskFrame> risk_frame;

    @Data
    public static class RiskFrame {
        private double credibility;
        private String name;
        @SerializedName("package")
        private String packageX;
    }
}
