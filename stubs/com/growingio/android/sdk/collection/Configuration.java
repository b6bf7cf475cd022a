// Stand-in for the GrowingIO SDK's start configuration (not served by any registry here): nothing is collected, so the settings are not kept.
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration setChannel(String channel) {
        return this;
    }
}
