package com.symetor.riskstublib.bean;

import java.util.List;

import lombok.Data;

/**
 * The merged risk result that EsafeProbeOffline serialises: per type the latest credibility (as
 * text) and the de-duplicated findings of all payloads so far.
 */
@Data
public class RiskBeanResult {
    private String udid;
    private String platform;
    private String sdk_version;
    private String os_version;
    private String risk_version;
    private RootBean root;
    private MultiOpenBean multiOpen;
    private RiskEvnBean riskEvn;
    private RiskFrameBean riskFrame;
    private SimulatorBean simulator;
    private InjectBean inject;
    private DebugBean debug;
    private HttpProxyBean httpProxy;

    @Data
    public static class RootBean {
        private String credibility;
        private List<String> root_reason;
    }

    @Data
    public static class MultiOpenBean {
        private String credibility;
        private List<String> packages;
    }

    @Data
    public static class RiskEvnBean {
        private String credibility;
        private List<String> type;
    }

    @Data
    public static class RiskFrameBean {
        private String credibility;
        private List<String> name;
        private List<String> packages;
    }

    @Data
    public static class SimulatorBean {
        private String credibility;
        private List<String> name;
        private List<String> detail;
    }

    @Data
    public static class InjectBean {
        private String credibility;
        private List<String> list;
        private List<String> type;
    }

    @Data
    public static class DebugBean {
        private String credibility;
        private List<String> credibility_reason;
    }

    @Data
    public static class HttpProxyBean {
        private String credibility;
        private List<String> agency;
    }
}
