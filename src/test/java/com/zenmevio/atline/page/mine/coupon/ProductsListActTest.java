/*
 * Robolectric tests for the list of products a coupon applies to. The start helper opens the
 * screen with a coupon id, an order number and an isCoupons flag. With "1" the screen asks
 * queryProductsDetailByCouponId for the couponId. With "0" it asks detail, sending the same id as
 * resourceId together with orderNo. Both requests nest their fields under "request". Tapping a
 * listed product starts DSBridgeWeb with a URL built on the fake server's base address.
 */
package com.zenmevio.atline.page.mine.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * Job 27: the products a coupon applies to come from queryProductsDetailByCouponId (or, for an
 * equity order, detail) and a tap on a product opens its web detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsListActTest {
    /**
     * One product, shared by both tests. Its productId 12 must reappear in the detail URL, and the
     * empty bgImage leaves nothing to load.
     */
    private static final String PRODUCT = "[{\"productId\":12,\"productTypeId\":1021,\"title\":\"VIP Lounge\","
            + "\"minPrice\":\"88\",\"displayDesc\":\"T2 | 08:00-20:00\",\"bgImage\":\"\"}]";
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        // Runs pending main-thread work before the fake server stops, so queued callbacks do not
        // run against a closed server.
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    /**
     * Always passes couponId C7 and orderNo O9, so the two tests differ only in the flag. It
     * returns once the single startup request has arrived.
     */
    private ProductsListAct start(String isCoupons) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsListAct.class)
                .putExtra("couponId", "C7").putExtra("isCoupons", isCoupons).putExtra("orderNo", "O9");
        ProductsListAct act = Robolectric.buildActivity(ProductsListAct.class, intent).setup().get();
        backend.await(1);
        return act;
    }

    @Test
    public void couponProductsListedAndTapOpensWebDetail() throws Exception {
        backend = new TestBackend().ok("queryProductsDetailByCouponId", PRODUCT);
        ProductsListAct act = start("1");
        JSONObject sent = new JSONObject(backend.bodyOf("queryProductsDetailByCouponId")).getJSONObject("request");
        assertEquals("C7", sent.getString("couponId"));
        View row = TestBackend.laidOut(act.findViewById(R.id.ry_list)).getChildAt(0);
        assertEquals("VIP Lounge", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        row.performClick();
        // The row click's work is posted, so the looper is idled before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // url("") gives the fake server's base URL with a trailing slash. startsWith lets the
        // screen add more query parameters after productId=12.
        assertTrue(url, url.startsWith(backend.server.url("").toString() + "web/vipRoomDetail?productId=12"));
    }

    @Test
    public void equityOrderAsksDetailWithResourceAndOrder() throws Exception {
        backend = new TestBackend().ok("detail", PRODUCT);
        ProductsListAct act = start("0");
        JSONObject sent = new JSONObject(backend.bodyOf("detail")).getJSONObject("request");
        assertEquals("C7", sent.getString("resourceId"));
        assertEquals("O9", sent.getString("orderNo"));
        // The fixture holds one product, so exactly one adapter item shows that the detail answer
        // was parsed.
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.ry_list)).getAdapter().getItemCount());
    }
}
