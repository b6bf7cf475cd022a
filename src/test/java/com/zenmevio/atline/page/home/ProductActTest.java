/*
 * Starts the VIP product list with an airport passed as a JSON extra, then waits for its list
 * request. It checks the title, the fields of the request, the first row, and the detail page that
 * opens on a tap. The backend is shut down only after the main looper has been drained.
 */
package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 31: the VIP products screen lists queryVipserviceList for the airport it was given and a tap
 * opens the product's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        // Runs pending main-thread tasks before the backend is shut down.
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    @Test
    public void listsVipServicesOfTheAirportAndOpensDetail() throws Exception {
        // One product with id 5, on a single page, so the list shows exactly one row here.
        backend = new TestBackend().ok("queryVipserviceList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"productId\":5,"
                + "\"productTypeId\":1023,\"title\":\"Fast Lane\",\"minPrice\":\"50\",\"businessHours\":\"06:00-22:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAct.class)
                .putExtra("parms", "{\"airportCode\":\"PVG\",\"airportName\":\"浦东机场\"}");
        ProductAct act = Robolectric.buildActivity(ProductAct.class, intent).setup().get();
        backend.awaitRequests("queryVipserviceList");
        assertEquals("浦东机场", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // The body wraps its fields in a request object, where the code key is spelled
        // airPortCode, unlike in the extra; the first page is index 1.
        JSONObject sent = new JSONObject(backend.bodyOf("queryVipserviceList")).getJSONObject("request");
        assertEquals("PVG", sent.getString("airPortCode"));
        assertEquals(1, sent.getInt("pageIndex"));

        // laidOut gives the recycler a layout so that row 0 exists to read and click.
        View row = TestBackend.laidOut(act.findViewById(R.id.ry_list)).getChildAt(0);
        assertEquals("Fast Lane", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        row.performClick();
        // The looper is idled after the click so any posted start of the detail page runs before
        // the intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The detail url is built on the mock server's base url, so it must start with that base,
        // then web/queueServiceDetail, then productId=5.
        assertTrue(url, url.startsWith(backend.server.url("").toString() + "web/queueServiceDetail?productId=5"));
    }
}
