package com.misarel.everisk00.core;

/**
 * Risk types that an offline check reports through RiskStubAPI.registerOfflineService.
 */
public enum OfflineType {
    ROOT,
    RISK_FRAME,
    EMULATOR,
    RISK_ENV,
    MULTI_OPEN,
    INJECT,
    DEBUG,
    HTTP_PROXY
}
