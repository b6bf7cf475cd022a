/*
 * Runs both airport pickers, LocationAct and LocationAct2, against one TestBackend that answers
 * queryOpenZenmevioAirPortList with a single Baiyun airport. It counts the ResAirport events that
 * reach a subscriber registered for the test. The stored location's adCode travels in the request
 * body, and its city is shown on the page. Each of the two taps must post one event. The
 * subscriber is unregistered in tear-down so later tests do not receive events.
 */
package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.entity.res.ResAirport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 7b: the old airport pickers list queryOpenZenmevioAirPortList for the stored location; a
 * picked airport is posted and the picker closes, LocationAct2's tabs also store it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActTest {
    private TestBackend backend;
    private final Events events = new Events();

    /**
     * Collects each posted ResAirport in arrival order, so the test can check both the first pick
     * and the total count.
     */
    public static class Events {
        final List<ResAirport> got = new ArrayList<>();

        @Subscribe
        public void on(ResAirport a) {
            got.add(a);
        }
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        backend.shutdown();
    }

    @Test
    public void bothPickersListTheLocatedAirportsAndHandOnThePick() throws Exception {
        SpUtil.put("locationInfo", "{\"status\":200,\"bdLocation\":{\"adCode\":\"440100\",\"city\":\"广州市\"}}");
        backend = new TestBackend().ok("queryOpenZenmevioAirPortList", "[{\"airportCode\":\"CAN\",\"airportName\":\"白云机场\","
                + "\"ename\":\"Baiyun\",\"internalFlg\":\"I\",\"cityId\":76}]");
        // Registered after the backend is created, because the TestBackend constructor unregisters
        // every subscriber present at that time.
        EventBus.getDefault().register(events);
        LocationAct act = Robolectric.buildActivity(LocationAct.class).setup().get();
        backend.await(1);
        assertTrue(backend.bodyOf("queryOpenZenmevioAirPortList").contains("\"adCityCode\":\"440100\""));
        assertEquals("广州市", ((TextView) act.findViewById(R.id.tv_city_name)).getText().toString());
        View row = TestBackend.laidOut(act.findViewById(R.id.ry_airport)).getChildAt(0);
        assertEquals("白云机场", ((TextView) row.findViewById(R.id.tv_airport)).getText().toString());
        row.performClick();
        assertEquals("CAN", events.got.get(0).getAirportCode());
        assertTrue(act.isFinishing());

        LocationAct2 tabs = Robolectric.buildActivity(LocationAct2.class).setup().get();
        // await counts every request recorded so far, so this waits for two more after the first
        // picker's single request.
        backend.await(3);
        assertTrue(backend.requests.toString().contains("\"internalFlg\":\"I\""));
        Fragment international = tabs.getSupportFragmentManager().getFragments().get(1);
        row = TestBackend.laidOut(international.getView().findViewById(R.id.ry_airport)).getChildAt(0);
        // The international row joins ename with an empty city and country: "Baiyun" + " | " + ""
        // + ", " + "".
        assertEquals("Baiyun | , ", ((TextView) row.findViewById(R.id.tv_port_en)).getText().toString());
        row.performClick();
        assertEquals("76", SpUtil.get("73"));
        assertEquals("Baiyun", SpUtil.get("default_airport_name"));
        assertEquals(2, events.got.size());
        assertTrue(tabs.isFinishing());
    }
}
