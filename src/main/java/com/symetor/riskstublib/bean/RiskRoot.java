package com.symetor.riskstublib.bean;

import lombok.Data;

/**
 * Root detection payload.
 */
@Data
public class RiskRoot {
    private double credibility;
    private String root_reason;
}
