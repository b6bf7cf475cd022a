/*
 * Drives the route screen under Robolectric against a local TestBackend that answers named
 * requests. setUp stores the airport code and injects a fixed GPS fix into LocationClient. start()
 * opens RouteAct with a shop a small step north of that fix, then waits for the backend before the
 * test reads the screen. Each test registers the getAirPortByLocation answer before calling
 * start(). It then checks the request body, the text views and the number of map overlays, which
 * is read through reflection.
 */
package com.zenmevio.atline.page.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Job 37: with a location fix the route screen asks the server whether the user is in the airport;
 * inside, it plans the indoor route to the shop and draws it with its time and distance; outside,
 * it says so and plans nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteActTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        SpUtil.put("airportCode", "PVG");
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(31.1);
        fix.setLongitude(121.8);
        // tearDown sets this back to null so the injected fix does not reach later tests.
        LocationClient.setTestLocation(fix);
    }

    @After
    public void tearDown() throws Exception {
        LocationClient.setTestLocation(null);
        backend.shutdown();
    }

    private RouteAct start() throws Exception {
        // The shop lies 0.0009 degrees of latitude north of the 31.1 fix, roughly 100 m, which
        // fits the distance of 100 expected inside the airport.
        String shop = new JSONObject().put("name", "Gate Cafe").put("lat", 31.1009).put("lng", 121.8).put("floor", "F2").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteAct.class).putExtra("shopInfo", shop);
        RouteAct act = Robolectric.buildActivity(RouteAct.class, intent).setup().get();
        // Waits until the backend has seen one request before the caller reads the screen.
        backend.await(1);
        return act;
    }

    private static int overlays(RouteAct act) throws Exception {
        BaiduMap map = ((MapView) act.findViewById(R.id.mvMap)).getMap();
        // Reads the map's private overlays list by name; if the map class has no field of that
        // name, getDeclaredField throws and both tests fail.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return ((List<?>) f.get(map)).size();
    }

    private static String text(RouteAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void insideTheAirportDrawsTheRouteWithTimeAndDistance() throws Exception {
        backend.ok("getAirPortByLocation", "{\"isLocation\":1}");
        RouteAct act = start();
        JSONObject sent = new JSONObject(backend.bodyOf("getAirPortByLocation")).getJSONObject("request");
        assertEquals("PVG", sent.getString("airportCode"));
        // The latitude goes out as a string, so 31.1 must match its text form.
        assertEquals("31.1", sent.getString("lat"));
        assertEquals("终点: Gate Cafe", text(act, R.id.tvEnd));
        // one line and its start and end markers replace the shop marker
        assertEquals(3, overlays(act));
        assertEquals("100", text(act, R.id.tvDistance));
        assertEquals("2", text(act, R.id.tvTime));
        assertEquals(View.VISIBLE, act.findViewById(R.id.llTimeDistance).getVisibility());
    }

    @Test
    public void outsideTheAirportSaysSoAndPlansNoRoute() throws Exception {
        backend.ok("getAirPortByLocation", "{\"isLocation\":0}");
        RouteAct act = start();
        assertEquals(act.getString(R.string.not_at_airport), text(act, R.id.tvTips));
        assertEquals(View.GONE, act.findViewById(R.id.llFloor).getVisibility());
        // only the shop marker
        assertEquals(1, overlays(act));
        // Nothing fills tvDistance when no route is planned, so its text stays empty.
        assertTrue(text(act, R.id.tvDistance).isEmpty());
    }
}
