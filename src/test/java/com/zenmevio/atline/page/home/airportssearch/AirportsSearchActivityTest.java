/*
 * Checks that the home tab and the airport picker it opens work together. The home is launched
 * with only the privacy flag set. Clicking the airport name starts the picker, which is then built
 * from that intent and queries the grouped airports. Clicking the first airport in the nested
 * group list must finish the picker, store the new code and update the still-running home's views.
 * Teardown destroys the home before shutting down the backend.
 */
package com.zenmevio.atline.page.home.airportssearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.other.NewHomeTabAct;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 7: from the home tab the user opens the airport picker, which lists the grouped airports;
 * picking one closes the picker and the home switches to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportsSearchActivityTest {
    private TestBackend backend;
    /**
     * Held as a field so teardown can destroy the home.
     */
    private ActivityController<NewHomeTabAct> home;


    @After
    public void tearDown() throws Exception {
        // the home keeps its event-bus subscriptions until it is destroyed
        if (home != null) home.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void pickingAnAirportSwitchesTheHome() throws Exception {
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("queryAirPortGroup", "[{\"index\":\"A\",\"groupTitle\":\"A\",\"airPortItemResDTOList\":"
                        + "[{\"airportCode\":\"AKU\",\"shortname\":\"阿克苏\",\"ename\":\"Aksu\",\"internalFlg\":\"I\",\"cityId\":5}]}]");
        // No airport or location is stored before launch.
        SpUtil.put("privacy_first_show", "true");
        home = Robolectric.buildActivity(NewHomeTabAct.class).setup();
        NewHomeTabAct act = home.get();
        // Two requests are awaited while the home starts, before the airport name is clicked.
        backend.await(2);
        TextView airport = act.findViewById(R.id.tv_airport);
        airport.performClick();
        // The picker started from the home is read from the application's started activities, then
        // built by hand with that same intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AirportsSearchActivity.class.getName(), open.getComponent().getClassName());

        AirportsSearchActivity picker = Robolectric.buildActivity(AirportsSearchActivity.class, open).setup().get();
        backend.awaitRequests("queryAirPortGroup");
        // With no airport stored, the group query is expected to carry PVG.
        assertTrue(backend.bodyOf("queryAirPortGroup").contains("\"airportCode\":\"PVG\""));
        RecyclerView list = picker.findViewById(R.id.ry_airport);
        TestBackend.laidOut(list);
        // The nested group list is measured and laid out at 1080 by 600 on its own, so its first
        // airport row exists to click.
        RecyclerView group = list.findViewById(R.id.ry_child);
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 600);
        group.getChildAt(0).performClick();

        // The home's views are read with no further lifecycle step, so the pick must reach the
        // live home directly. The name comes from the reply's shortname field and the English name
        // from ename.
        assertTrue(picker.isFinishing());
        assertEquals("AKU", SpUtil.get("airportCode"));
        assertEquals("阿克苏", airport.getText().toString());
        assertEquals("Aksu", ((TextView) act.findViewById(R.id.tv_airport_en)).getText().toString());
    }
}
