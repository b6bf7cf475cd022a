package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.message.MsgAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The old home, hosted in a screen, settles once its top banner has come and shows the banners
 * of the stored airport and a sideways menu, keeping that airport when the located one can't be
 * had; its message icon opens the user's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFryTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void settlesAndShowsTheBanners() throws Exception {
        SpUtil.put("airportCode", "CAN");
        SpUtil.put("airportName", "白云机场");
        // located, but the airport lookup fails: the stored airport stays
        SpUtil.put("locationInfo", "{\"status\":200,\"bdLocation\":{\"adCode\":\"440111\",\"latitude\":23.39,\"longitude\":113.3}}");
        String entries = String.join(",", java.util.Collections.nCopies(11, "{\"openFlag\":\"open\"}"));
        backend = new TestBackend().ok("queryHomeBannerList", "{\"bannerList\":[{\"bannerImage\":\"b.png\",\"jumpUrl\":\"/x\"}]}")
                .ok("queryHomeNavigationList", "{\"functionNavigationList\":[" + entries + "]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHomeFry home = NewHomeFry.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        backend.await(2);
        // with a top banner the header spacer follows the app bar's offset: the layout must go idle
        ShadowLooper.idleMainLooper();
        View v = home.getView();
        assertTrue(backend.bodyOf("queryHomeBannerList").contains("CAN"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_topbanner_bg).getVisibility());
        View top = v.findViewById(R.id.banner).findViewById(R.id.ivBanner);
        assertTrue(top.isShown());
        assertTrue(v.findViewById(R.id.middlebanner).findViewById(R.id.ivmiddleBanner).isShown());
        // more than ten menu entries scroll sideways, with the seek bar under them
        assertEquals(View.VISIBLE, v.findViewById(R.id.seekbar).getVisibility());
        ((View) top.getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/web/x"));

        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.im_msg).performClick();
        assertEquals(MsgAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        backend.awaitRequests("queryLocationAirPort");
        assertEquals("CAN", SpUtil.get("airportCode"));
        assertEquals("白云机场", ((TextView) v.findViewById(R.id.tv_airport)).getText().toString());
    }
}
