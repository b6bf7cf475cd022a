package com.misarel.everisk00.core;

/**
 * Callback of an online service, registered through RiskStubAPI.registerService; the native
 * side serves it.
 */
public abstract class CallBack {
}
