/*
 * Drives the home tab activity under Robolectric against a stubbed backend and checks the first
 * fragment it hosts. The first test stores an airport and a serialized location fix, then polls
 * until the located-airport reply reaches the name view. It then checks both request bodies, the
 * English name, and that a banner tap starts the web page activity. The second test stores no
 * location, waits for the airport list, taps the tag with the matching name, and checks the popup
 * filled from the navigation reply. Each test builds its own backend, and teardown destroys the
 * activity before shutting the backend down.
 */
package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.entity.ResMapLocation;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.other.NewHomeTabAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6: the home tab asks for the airport of the stored location, shows its names, and shows
 * the banners of that airport; a tapped airport in the cloud opens the popup of its services.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTwoFryTest {
    /**
     * Assigned inside each test so each case stubs only the endpoints it expects; teardown relies
     * on a test having set it.
     */
    private TestBackend backend;
    /**
     * Held as a field so teardown can walk the activity through pause, stop and destroy; it stays
     * null if a test fails before setup.
     */
    private ActivityController<NewHomeTabAct> home;

    @After
    public void tearDown() throws Exception {
        // the home keeps its event-bus subscriptions until it is destroyed
        if (home != null) home.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void showsTheLocatedAirportAndItsBanners() throws Exception {
        // Three stubbed replies: an update check of type 0, the located airport with its short and
        // English names, and one banner whose jump path is relative.
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("queryLocationAirPort", "{\"airportCode\":\"SHA\",\"shortName\":\"虹桥\",\"ename\":\"Hongqiao\",\"internalFlg\":\"I\",\"cityId\":73}")
                .ok("queryHomeBannerList", "{\"bannerList\":[{\"bannerImage\":\"b.png\",\"jumpUrl\":\"/x\"}]}");
        // Stored before the activity is built, because setup runs the whole launch lifecycle in
        // one call.
        SpUtil.put("privacy_first_show", "true");
        SpUtil.put("sp_new_user", "1");
        SpUtil.put("airportCode", "SHA");
        SpUtil.put("airportName", "上海虹桥");
        // The region code of this fix is what the airport query body is later expected to contain.
        ResMapLocation where = new ResMapLocation();
        where.setAdCode("310112");
        where.setCity("上海市");
        ResLocationSp located = new ResLocationSp();
        // The fix is stored with status 200 and serialized to JSON under the locationInfo key.
        located.setStatus(200);
        located.setBdLocation(where);
        SpUtil.put("locationInfo", JsonUtil.toJson(located));

        // setup drives create, start and resume, and the controller is kept in the field for
        // teardown.
        home = Robolectric.buildActivity(NewHomeTabAct.class).setup();
        NewHomeTabAct act = home.get();
        // This local name shadows the controller field; teardown still sees the field.
        Fragment home = act.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof NewHomeTwoFry);
        View v = home.getView();
        TextView name = v.findViewById(R.id.tv_airport);
        // The located-airport reply arrives asynchronously, so this loop polls for up to five
        // seconds. Each pass calls await(0) and rechecks the name; if the name never changes, the
        // assertions below report it.
        long end = System.currentTimeMillis() + 5000;
        do backend.await(0); while (!name.getText().toString().equals("虹桥") && System.currentTimeMillis() < end);
        // The region code from the stored fix must appear in the airport query.
        assertTrue(backend.bodyOf("queryLocationAirPort").contains("310112"));
        assertEquals("虹桥", name.getText().toString());
        assertEquals("Hongqiao", ((TextView) v.findViewById(R.id.tv_airport_en)).getText().toString());
        // The banner query must carry the located airport's code.
        assertTrue(backend.bodyOf("queryHomeBannerList").contains("SHA"));
        // the banner shows its page; a tap opens the banner's link
        View banner = v.findViewById(R.id.middlebanner);
        // The banner view is measured and laid out by hand at 1080 by 450, so the pager has a size
        // and builds its page before the click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 450);
        ((View) banner.findViewById(R.id.ivmiddleBanner).getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        // The relative jump path /x is expected back under a web prefix, so the url must end in
        // /web/x.
        assertTrue(next.getStringExtra("url").endsWith("/web/x"));
    }

    @Test
    public void aTappedAirportOpensItsServicePopup() throws Exception {
        // The cloud gets two airports, and the navigation reply has two items, the second with
        // forbidden set to 1.
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("queryAirportCustoms", "{\"airportCustomList\":[{\"airportCode\":\"PVG\",\"shortName\":\"浦东\"},{\"airportCode\":\"SHA\",\"shortName\":\"虹桥\"}]}")
                .ok("queryAirportCustomNavs", "{\"airportName\":\"上海虹桥\",\"navItemList\":[{\"navName\":\"机场\",\"forbidden\":0},{\"navName\":\"停车\",\"forbidden\":1}]}");
        SpUtil.put("privacy_first_show", "true");
        SpUtil.put("sp_new_user", "1");
        home = Robolectric.buildActivity(NewHomeTabAct.class).setup();
        View v = home.get().getSupportFragmentManager().getFragments().get(0).getView();
        // The cloud's tags come from this reply, so the test waits for it before reading them.
        backend.awaitRequests("queryAirportCustoms");
        View popup = v.findViewById(R.id.ll_popup_air);
        // The popup starts hidden, before any tag is tapped.
        assertEquals(View.GONE, popup.getVisibility());
        ViewGroup cloud = v.findViewById(R.id.tag_cloud);
        // Every tag is scanned, and only the one showing the matching short name is clicked.
        for (int i = 0; i < cloud.getChildCount(); i++) {
            View tag = cloud.getChildAt(i);
            if (((TextView) tag.findViewById(R.id.tv_airport_name)).getText().toString().equals("虹桥")) tag.performClick();
        }
        backend.awaitRequests("queryAirportCustomNavs");
        // The navigation query must carry the tapped airport's code, SHA.
        assertTrue(backend.bodyOf("queryAirportCustomNavs").contains("SHA"));
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("上海虹桥", ((TextView) popup.findViewById(R.id.tv_popup_airportname)).getText().toString());
        // The expected text differs from the first navName in the reply, so the popup does not
        // show that name verbatim.
        assertEquals("进入机场", ((TextView) popup.findViewById(R.id.tv_in_airport)).getText().toString());
        // The second nav item fills the second row even though its forbidden flag is 1. The third
        // row stays gone because the reply lists only two items.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.rl_popup_airport_two).getVisibility());
        assertEquals("停车", ((TextView) popup.findViewById(R.id.tv_popup_airport_two)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.rl_popup_airport_three).getVisibility());
    }
}
