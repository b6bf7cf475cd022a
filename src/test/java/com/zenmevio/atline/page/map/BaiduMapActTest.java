/*
 * Opens the indoor map in AR mode with a fixed GPS fix injected through LocationClient and a
 * stored airport. It checks the terminal config request, the location request and the locate
 * button's visibility, and counts the markers by reading the map's overlay list through
 * reflection. The start helper is shared by both tests, and only the location reply differs
 * between them. Teardown clears the injected fix so it cannot leak into the next test.
 */
package com.zenmevio.atline.page.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Job 37: the indoor map in AR mode asks getArAirportConfig and puts a flag marker on each
 * terminal; with a location fix it asks getAirPortByLocation and, inside the airport, offers the
 * locate button, outside it hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        // The test location is static, so it is reset here before the looper is drained and the
        // backend shut down.
        LocationClient.setTestLocation(null);
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    /**
     * Counts the markers on the map by reading BaiduMap's private overlays list through
     * reflection.
     */
    private static int overlays(BaiduMapAct act) throws Exception {
        BaiduMap map = ((MapView) act.findViewById(R.id.mvMap)).getMap();
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return ((List<?>) f.get(map)).size();
    }

    /**
     * Stores PVG, injects the fix, stubs both replies, opens the map with arFlag 1, and waits for
     * two requests.
     */
    private BaiduMapAct start(String airportByLocation) throws Exception {
        SpUtil.put("airportCode", "PVG");
        BDLocation fix = new BDLocation();
        // A GPS fix at latitude 31.15 and longitude 121.8, inside the span of the two stubbed
        // terminals.
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(31.15);
        fix.setLongitude(121.8);
        LocationClient.setTestLocation(fix);
        backend = new TestBackend().ok("getAirPortByLocation", airportByLocation)
                .ok("getArAirportConfig", "{\"terminalList\":[{\"baiduLat\":\"31.14\",\"baiduLon\":\"121.80\"},"
                        + "{\"baiduLat\":\"31.16\",\"baiduLon\":\"121.81\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapAct.class).putExtra("arFlag", "1");
        BaiduMapAct act = Robolectric.buildActivity(BaiduMapAct.class, intent).setup().get();
        backend.await(2);
        return act;
    }

    @Test
    public void locatedInsideAirportShowsLocateButtonAndTerminalFlags() throws Exception {
        BaiduMapAct act = start("{\"isLocation\":1}");

        assertEquals("PVG", new JSONObject(backend.bodyOf("getArAirportConfig")).getJSONObject("request").getString("airportCode"));
        JSONObject sent = new JSONObject(backend.bodyOf("getAirPortByLocation")).getJSONObject("request");
        // The coordinates are sent as strings, and 121.8 is sent as written, without a trailing
        // zero.
        assertEquals("31.15", sent.getString("lat"));
        assertEquals("121.8", sent.getString("lon"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_local).getVisibility());
        // Two terminals in the config reply give two overlays, one flag marker each.
        assertEquals(2, overlays(act));
        // Exactly one location request may be made, even with the fix available.
        assertEquals(1, backend.requests.stream().filter(r -> r.startsWith("getAirPortByLocation ")).count());
    }

    @Test
    public void outsideTheAirportHidesLocateButton() throws Exception {
        // With isLocation 0 and the airport's coordinates in the reply, the locate button must be
        // gone.
        BaiduMapAct act = start("{\"isLocation\":0,\"queryAirPortItemResDTO\":{\"baiduLat\":31.14,\"baiduLon\":121.8}}");
        assertEquals(View.GONE, act.findViewById(R.id.iv_local).getVisibility());
    }
}
