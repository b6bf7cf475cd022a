/*
 * Status message with type "aliveMsg" that carries Bluetooth, network and location flags; forward
 * defaults to true.
 */
package com.jaldevex.android.amazinglocator.util;

public class AliveModel {
    public String msgtype = "aliveMsg";

    public boolean bluestatus;

    public boolean netstatus;

    public boolean locationEnabled;

    public boolean forward = true;
}
