/*
 * Builds the React Native bridge module from GeneralPackage on a context resumed with a plain
 * activity. It calls invokeNative with a module, a method and a parameter map, and checks either
 * the started screen or the callback's answer. Test shadows replace the native map methods: the
 * writable shadow stores values in a Java map that toHashMap returns, and putMap stores the nested
 * map's values, so maps can be built and read in the JVM. A GrowingIO shadow records each tracked
 * event as its id followed by its variables.
 */
package com.zenmevio.atline.page.rnmode.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.soloader.SoLoader;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 42: what a React Native page asks through invokeNative reaches its screen or its callback.
 * The engine's maps live in native code that the JVM can't load, so two test shadows keep their
 * values in Java. Job 46: the page's GrowingIO event reaches GrowingIO.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.react.bridge", shadows = {
        RNToNativeBridageTest.ShadowReadableMap.class, RNToNativeBridageTest.ShadowWritableMap.class})
public class RNToNativeBridageTest {

    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableMap {
        /**
         * Storage used by both shadows; toHashMap returns this same map.
         */
        final HashMap<String, Object> values = new HashMap<>();

        @Implementation
        protected HashMap<String, Object> toHashMap() {
            return values;
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableMap extends ShadowReadableMap {
        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putMap(String key, ReadableMap value) {
            // Stores the nested map's own values, so toHashMap of the outer map returns a map that
            // holds a map.
            values.put(key, ((ShadowReadableMap) Shadow.extract(value)).values);
        }
    }

    /** Records what the app hands to GrowingIO. */
    @Implements(GrowingIO.class)
    public static class ShadowGrowingIO {
        /**
         * Static because the test reads it without a shadow instance; the test clears it before
         * each use.
         */
        static final List<String> tracked = new ArrayList<>();

        @Implementation
        protected GrowingIO track(String eventId, JSONObject variables) {
            tracked.add(eventId + " " + variables);
            return GrowingIO.getInstance();
        }
    }

    private TestBackend backend;
    private RNToNativeBridage bridge;

    @Before
    public void setUp() throws Exception {
        // Lets SoLoader run in the JVM without loading native libraries.
        SoLoader.setInTestMode();
        backend = new TestBackend();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Resumes the context with an activity so the bridge has a current activity to start
        // screens from.
        context.onHostResume(page);
        // The bridge is the first module the package creates.
        bridge = (RNToNativeBridage) new GeneralPackage().createNativeModules(context).get(0);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    // Takes keys and values in alternating order, so the count must be even; for example,
    // params("pageName", "login") gives one entry, pageName mapped to login.
    private static WritableNativeMap params(String... keyValues) {
        WritableNativeMap map = new WritableNativeMap();
        for (int i = 0; i < keyValues.length; i += 2) map.putString(keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void invokeNativeOpensScreensAndAnswersTheToken() {
        // Callbacks are left empty where only the started screen is checked.
        bridge.invokeNative("Jump", "NativePage", params("pageName", "login"), args -> { });
        assertEquals(LoginAct.class.getName(), next().getComponent().getClassName());

        bridge.invokeNative("Jump", "WebView", params("pageName", "bridgeWebView", "url", "orderDetail?id=5"), args -> { });
        Intent web = next();
        assertEquals(DSBridgeWeb.class.getName(), web.getComponent().getClassName());
        // The relative url is resolved on the fake server's /web/ base.
        assertEquals(backend.server.url("/web/orderDetail?id=5").toString(), web.getStringExtra("url"));

        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "u1");
        Map<String, Object> answer = new HashMap<>();
        // The callback's first argument is read back through the shadow's toHashMap.
        bridge.invokeNative("ConfigurationInfo", "AirportToken", params(),
                args -> answer.putAll(((ReadableNativeMap) args[0]).toHashMap()));
        assertEquals("tk1", answer.get("token"));
        assertEquals("u1", answer.get("userId"));
        // No phone number is stored, so phoneNum comes back empty.
        assertEquals("", answer.get("phoneNum"));
    }

    // GrowingIO's package is instrumented for this test only, so its shadow can record the track
    // call.
    @Test
    @Config(instrumentedPackages = "com.growingio.android.sdk.collection", shadows = ShadowGrowingIO.class)
    public void growingTraceReachesGrowingIO() {
        ShadowGrowingIO.tracked.clear();
        WritableNativeMap trace = params("eventID", "SeatTap");
        // The nested params map arrives at GrowingIO as the JSON object {"seat":"3A"}.
        trace.putMap("params", params("seat", "3A"));
        bridge.invokeNative("Ubt", "GrowingTrace", trace, args -> { });
        // Exactly one entry: the event id and its variables as JSON.
        assertEquals("[SeatTap {\"seat\":\"3A\"}]", ShadowGrowingIO.tracked.toString());
    }
}
