package com.symetor.riskstublib.bean;

import lombok.Data;

/**
 * The latest payload of each risk type, with the device's base fields.
 */
@Data
public class RiskBean {
    private String udid;
    private String platform;
    private String sdk_version;
    private String os_version;
    private String risk_version;
    private RiskRoot root;
    private RiskMultiOpen multiOpen;
    private RiskEnv riskEnv;
    private RiskFrames riskFrames;
    private RiskSimulator simulator;
    private RiskInject inject;
    private RiskDebug debug;
    private RiskHttpProxy httpProxy;
}
