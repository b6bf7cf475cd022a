// Stand-in for the Baidu Location SDK (not served by any registry here): there is no positioning device, so each start reports, on the main thread, the location given with setTestLocation, or else a failure (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation givenLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The location every client reports from now on; null makes them report a failure again.
     */
    public static void setTestLocation(BDLocation location) {
        givenLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        mainHandler.post(this::report);
    }

    public void stop() {
        started = false;
    }

    public void startIndoorMode() {
    }

    public void stopIndoorMode() {
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = givenLocation;
        if (location == null) {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        // A copy: a listener may register another one while it is told.
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
