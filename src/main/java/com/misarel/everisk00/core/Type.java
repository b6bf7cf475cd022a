package com.misarel.everisk00.core;

/**
 * Online service kinds for RiskStubAPI.registerService; no Java code names one.
 */
public enum Type {
}
