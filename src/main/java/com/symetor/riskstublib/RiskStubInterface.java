package com.symetor.riskstublib;

/**
 * Told at once when a risk is found: key "root", "riskFrame" or "emulator", value "1".
 */
public interface RiskStubInterface {
    void setCallback(String key, String value);
}
