package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
 * of the stored airport; its message icon opens the user's messages.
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
        backend = new TestBackend().ok("queryHomeBannerList", "{\"bannerList\":[{\"bannerImage\":\"b.png\",\"jumpUrl\":\"/x\"}]}");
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
        ((View) top.getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/web/x"));

        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.im_msg).performClick();
        assertEquals(MsgAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
