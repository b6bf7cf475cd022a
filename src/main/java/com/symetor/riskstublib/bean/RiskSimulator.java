package com.symetor.riskstublib.bean;

import lombok.Data;

/**
 * Emulator detection payload.
 */
@Data
public class RiskSimulator {
    private double credibility;
    private String detail;
    private String name;
}
