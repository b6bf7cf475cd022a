/*
 * Seeds a logged-in user who has given consent and allowed location, grants coarse location, and
 * gives the location client a fixed GPS position in China before it starts the home tabs against a
 * fake backend. It waits for the location report and checks that the body carries the latitude and
 * longitude and that the stored locationInfo holds status 200. It then posts two location-page
 * events and expects three reports in all. tearDown destroys the home and clears the test location
 * so that neither carries over into the next test.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.entity.event.EventLocationPageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: a logged-in user who allowed location before gets the located position sent to the
 * server when the home tabs start, and once for each later location request.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTabActLocationTest {
    private TestBackend backend;
    /**
     * Kept as a controller so tearDown can drive pause, stop and destroy.
     */
    private ActivityController<NewHomeTabAct> home;

    @After
    public void tearDown() throws Exception {
        // the home keeps its event-bus subscriptions until it is destroyed
        if (home != null) home.pause().stop().destroy();
        // The test location is set on the class, so it would otherwise carry over into later
        // tests.
        LocationClient.setTestLocation(null);
        backend.shutdown();
    }

    @Test
    public void reportsTheLocationWhenLoggedIn() throws Exception {
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("locationEnabledServiceRemind", "null");
        // Consent given, logged in as user 7, and location allowed before.
        SpUtil.put("privacy_first_show", "true");
        SpUtil.put("token", "tk");
        SpUtil.put("userId", "7");
        SpUtil.put("sp_location", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLocationWhere(BDLocation.LOCATION_WHERE_IN_CN);
        here.setAdCode("310115");
        here.setLatitude(31.15);
        here.setLongitude(121.8);
        // Every location the client reports is this position, so the report body must contain
        // 31.15 and 121.8.
        LocationClient.setTestLocation(here);

        home = Robolectric.buildActivity(NewHomeTabAct.class).setup();
        // Waits until the start-up report has been sent.
        backend.awaitRequests("locationEnabledServiceRemind");
        String body = backend.bodyOf("locationEnabledServiceRemind");
        assertNotNull(body);
        assertTrue(body, body.contains("31.15") && body.contains("121.8"));
        assertTrue(SpUtil.get("locationInfo").contains("\"status\":200"));

        // each later request (the home's "locate again") sends one report, not one per earlier request
        for (int i = 2; i <= 3; i++) {
            EventBusUtil.post(new EventLocationPageEntity(889));
            // Each event should add exactly one request, so the wait target is the current count
            // plus one; extra reports would be caught by the count below.
            backend.await(backend.requests.size() + 1);
        }
        // One report at start plus one for each of the two events gives 1 + 2 = 3. The trailing
        // space in the prefix keeps out request names that only start the same way.
        assertEquals(3, backend.requests.stream().filter(r -> r.startsWith("locationEnabledServiceRemind ")).count());
    }
}
