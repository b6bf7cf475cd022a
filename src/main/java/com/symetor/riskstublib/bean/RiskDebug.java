package com.symetor.riskstublib.bean;

import java.util.List;

import lombok.Data;

/**
 * Debugger detection payload.
 */
@Data
public class RiskDebug {
    private double credibility;
    private List<String> credibility_reason;
}
