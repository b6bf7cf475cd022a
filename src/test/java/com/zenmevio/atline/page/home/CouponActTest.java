/*
 * Opens CouponAct against a TestBackend that answers the dictionary and coupon-list calls, then
 * drives the list and the tab bar. It checks the request bodies and the adapter contents. Three
 * requests are awaited after the page starts, before the first check, and each later action adds
 * one. The tear-down idles the main looper before shutting the backend down.
 */
package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 25: the claim page lists queryAllowGainCouponList under the business-type tabs; claiming a
 * coupon sends it with the user to boundUserCouponRelationId and its button turns to "use".
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    @Test
    public void claimSendsCouponAndUserAndTheButtonTurnsToUse() throws Exception {
        // userId 1001 is stored so the claim body can be checked for it below; the token is stored
        // along with it.
        SpUtil.put("token", "tk");
        SpUtil.put("userId", "1001");
        backend = new TestBackend().ok("querySysDictList", "[{\"dictCode\":\"1\",\"dictValue\":\"贵宾厅\"}]")
                .ok("queryAllowGainCouponList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"couponId\":9,\"couponName\":\"立减券\",\"displayStatus\":0}]}")
                .ok("boundUserCouponRelationId", "{\"relationId\":77}");
        CouponAct act = Robolectric.buildActivity(CouponAct.class).setup().get();
        backend.await(3);
        assertTrue(backend.bodyOf("querySysDictList").contains("coupon_business_type"));
        RecyclerView list = act.findViewById(R.id.ry_coupon);
        // laidOut measures and lays out the list, so its first row exists and can be tapped.
        TextView use = TestBackend.laidOut(list).getChildAt(0).findViewById(R.id.tv_use);
        assertEquals("免费领取", use.getText().toString());
        use.performClick();
        backend.await(4);
        String body = backend.bodyOf("boundUserCouponRelationId");
        assertTrue(body, body.contains("\"couponId\":9") && body.contains("\"userId\":\"1001\""));
        // The list is laid out again after the claim, so the rebound first row shows the new
        // button text.
        use = TestBackend.laidOut(list).getChildAt(0).findViewById(R.id.tv_use);
        assertEquals("去使用", use.getText().toString());
    }

    @Test
    public void aTabWithNoCouponsKeepsNoneOfTheLastTab() throws Exception {
        backend = new TestBackend().ok("querySysDictList", "[{\"dictCode\":\"1\",\"dictValue\":\"贵宾厅\"}]")
                .ok("queryAllowGainCouponList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"couponId\":9,\"couponName\":\"立减券\",\"displayStatus\":0}]}");
        CouponAct act = Robolectric.buildActivity(CouponAct.class).setup().get();
        backend.await(3);
        BaseQuickAdapter coupons = (BaseQuickAdapter) ((RecyclerView) act.findViewById(R.id.ry_coupon)).getAdapter();
        assertEquals(1, coupons.getData().size());
        // The list endpoint is re-answered with an empty page before switching tabs. This checks
        // that the adapter drops the previous tab's coupon rather than keeping it.
        backend.ok("queryAllowGainCouponList", "{\"pageIndex\":1,\"pages\":0,\"list\":[]}");
        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(1).select();
        backend.await(4);
        // The fourth recorded request is the list call for the selected tab, carrying the dictCode
        // "1" from the dictionary answer as businessType.
        assertTrue(backend.requests.get(3).contains("\"businessType\":\"1\""));
        assertEquals(0, coupons.getData().size());
    }
}
