package com.symetor.riskstublib;

/**
 * The "exit callback" way of leaving the app after a risk was found (see
 * EsafeProbeOffline.dispatchExit).
 */
public class RiskExitCallback {

    /**
     * Ends the process; reason is only logged.
     */
    public static void exit(Object reason) {
        LogUtil.e("offlineRiskLog", "exit: " + reason);
        System.exit(0);
    }
}
