package com.symetor.riskstublib.bean;

import java.util.List;

import lombok.Data;

/**
 * Risky system settings payload.
 */
@Data
public class RiskEnv {
    private List<SysConf> sys_conf;

    @Data
    public static class SysConf {
        private double credibility;
        private boolean tcp_adb;
        private boolean mock_location;
        private boolean usb_debug;
    }
}
