/*
 * Takes two routes to the mini-program launch and checks each by its toast. The first invokes the
 * "_dsbridge" call airportToWxMiniApp from a DSBridgeWeb page by reflection, as the page's
 * JavaScript would. The second opens MyCouponsAct, taps a good coupon's status and confirms the
 * AlertDialog that follows. The coupon list comes from the queryCouponList answer queued on the
 * TestBackend.
 */
package com.zenmevio.atline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.mine.GoodCouponsFrg;
import com.zenmevio.atline.page.mine.coupon.MyCouponsAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Job 44: a WeChat mini program asked for by an H5 page and by a good coupon ends in "WeChat is
 * not installed" (WeChat is never installed here).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUtilMiniProgramTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void pageAndGoodCouponEndInNotInstalled() throws Exception {
        // One usable coupon with status 1 gives the good list exactly one row to tap.
        backend = new TestBackend().ok("queryCouponList", "{\"enableList\":[{\"title\":\"Lounge\",\"status\":1,\"statusStr\":\"Use\"}]}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), DSBridgeWeb.class).putExtra("url", backend.server.url("/web/p").toString());
        DSBridgeWeb web = Robolectric.buildActivity(DSBridgeWeb.class, page).setup().get();
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // The bridge object's call method is made accessible so the reflective call goes through
        // from this package.
        call.setAccessible(true);
        String data = new JSONObject().put("originId", "gh_1").put("url", "pages/index").toString();
        call.invoke(bridge, "airportToWxMiniApp", new JSONObject().put("data", data).put("callback", "cb").toString());
        // Idling runs the handler's posted work, so its toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        MyCouponsAct coupons = Robolectric.buildActivity(MyCouponsAct.class).setup().get();
        // The coupon screen's requests must have landed, three in all, before its list is read.
        backend.await(3);
        GoodCouponsFrg good = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) if (f instanceof GoodCouponsFrg) good = (GoodCouponsFrg) f;
        RecyclerView list = good.getView().findViewById(R.id.ry_good);
        // Laying out the list gives getChildAt(0) a row to return.
        TestBackend.laidOut(list);
        list.getChildAt(0).findViewById(R.id.tv_status).performClick();
        ShadowToast.reset(); // the coupon tabs' other requests may still end in toasts of their own
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // showedToast checks every toast since the reset, not only the latest, so other toasts
        // shown afterward cannot hide it.
        assertTrue(ShadowToast.showedToast("您还没有安装微信"));
    }
}
