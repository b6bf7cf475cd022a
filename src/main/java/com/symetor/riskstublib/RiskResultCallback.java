package com.symetor.riskstublib;

/**
 * Receives the merged risk result as JSON (EsafeProbeOffline.getRiskResultJson).
 */
public interface RiskResultCallback {
    void jsonCallback(String json);
}
