package com.symetor.riskstublib.bean;

import lombok.Data;

/**
 * HTTP proxy detection payload.
 */
@Data
public class RiskHttpProxy {
    private double credibility;
    private String agency;
}
