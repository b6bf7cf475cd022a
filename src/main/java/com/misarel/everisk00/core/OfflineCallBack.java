package com.misarel.everisk00.core;

/**
 * Receives each offline check result: its type and the JSON payload.
 */
public abstract class OfflineCallBack {
    public abstract void onResult(OfflineType offlineType, Object obj);
}
