/*
 * Starts an OkHttp MockWebServer that upgrades every request to a WebSocket and records each text
 * frame, then launches VrActivity in locator mode pointed at that server. The test feeds one GNSS
 * status and then the same GPS fix again and again through the LocationManager shadow until a
 * "gps" message arrives or ten seconds pass. The first such message must name the gcj02 frame,
 * contain "31.1" and list the simulated satellite's signal strength. Frames arrive on server
 * threads, so the list is thread safe and the test polls instead of waiting once.
 */
package com.zenmevio.atline.page.vrmode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 39, locator mode: VR navigation with enable_locator starts its GPS and satellite listeners and
 * uploads each fix (converted to GCJ-02, with the satellites' signal strengths) through its socket.
 */
@RunWith(RobolectricTestRunner.class)
public class VrActivityLocatorTest {

    @Test
    public void uploadsGpsFixesThroughTheSocket() throws Exception {
        // Written by socket threads and read by the test thread at once, hence a copy-on-write
        // list.
        List<String> received = new CopyOnWriteArrayList<>();
        MockWebServer socket = new MockWebServer();
        WebSocketListener upload = new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the client's close completes the close handshake, so shutting down
                // later does not hang on an open socket.
                webSocket.close(code, null);
            }
        };
        // every connection (the locator reconnects after a drop) is upgraded
        socket.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(upload);
            }
        });
        // start binds a free port, which is then written into the socket_url extra.
        socket.start();
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the permission is in place when setup runs the
        // lifecycle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(app, VrActivity.class).putExtra("web_url", "https://vr.example/nav")
                .putExtra("enable_locator", true).putExtra("socket_url", "ws://127.0.0.1:" + socket.getPort() + "/loc");
        // The controller is kept so the activity can be paused once the upload is seen.
        ActivityController<VrActivity> vr = Robolectric.buildActivity(VrActivity.class, intent).setup();

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Arguments follow the Builder's order: constellation, satellite id 7, signal strength
        // 42.5 dB-Hz, elevation 30, azimuth 90, then ephemeris, almanac and used-in-fix flags,
        // with no carrier frequency or baseband strength; 42.5 is the value expected in the snr
        // list.
        shadowOf(locations).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 42.5f, 30, 90, true, true, true, false, 0, false, 0).build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates go in unconverted; the assertion only looks for "31.1" anywhere in the
        // text, which leaves room for the shift the conversion applies.
        fix.setLatitude(31.15);
        fix.setLongitude(121.8);
        fix.setTime(System.currentTimeMillis());
        long end = System.currentTimeMillis() + 10000;
        // The fix is resent each round because the upload depends on a socket that connects on
        // another thread; the loop stops at the first "gps" message or at the deadline.
        while (received.stream().noneMatch(m -> m.contains("\"type\":\"gps\"")) && System.currentTimeMillis() < end) {
            shadowOf(locations).simulateLocation(fix);
            // Advancing the main looper by a second of simulated time runs delayed work, and the
            // real sleep gives the socket threads time to deliver.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        // Pausing before shutdown stops the listeners, so no more fixes are sent to a closed
        // server.
        vr.pause();
        socket.shutdown();
        String gps = received.stream().filter(m -> m.contains("\"type\":\"gps\"")).findFirst().orElse(null);
        // On failure the message prints every frame received, which shows whether no gps frame
        // arrived or one arrived with the wrong content.
        assertTrue(String.valueOf(received), gps != null && gps.contains("\"frame\":\"gcj02\"") && gps.contains("31.1") && gps.contains("\"snr\":[42.5]"));
    }
}
