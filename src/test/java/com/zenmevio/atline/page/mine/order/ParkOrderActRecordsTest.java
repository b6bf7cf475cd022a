/*
 * Robolectric test for the parking orders screen. The screen loads queryParkingRecordList with the
 * stored userId. Tapping a record starts DSBridgeWeb on the parking detail page, with the record's
 * fields appended to the URL's query string.
 */
package com.zenmevio.atline.page.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: the parking orders screen lists the user's records from queryParkingRecordList and
 * opens a record's detail page with the record's fields in the query.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkOrderActRecordsTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsParkingRecordsAndOpensOne() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("userId", "1001");
        // A record with only carNumber set, so that field is the one to find in the detail URL.
        backend = new TestBackend().ok("queryParkingRecordList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"carNumber\":\"A12345\"}]}");
        ParkOrderAct act = Robolectric.buildActivity(ParkOrderAct.class).setup().get();
        backend.await(1);
        assertTrue(backend.bodyOf("queryParkingRecordList").contains("\"userId\":\"1001\""));
        RecyclerView list = act.findViewById(R.id.ryOrder);
        TestBackend.laidOut(list);
        // The list is laid out first so that child 0 exists to receive the click.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        // The URL starts with the parking host, the page path and param=data. The record's fields
        // follow as &name=value pairs, so carNumber is matched with its leading "&".
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("http://parking-dev.example:3000/parkingOrderDetail?param=data&")
                && next.getStringExtra("url").contains("&carNumber=A12345"));
    }
}
