/*
 * Starts the home tabs with consent already given and checks two tabs. The mall tab's web view
 * stays unloaded until its tab is tapped. The airport tab, under the test environment and with a
 * stored token, starts the web screen on the portal login URL and leaves the selected tab
 * unchanged. pageOf finds a tab's web view through the url argument of its TravelFrg and fails the
 * test when no tab matches.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.page.travel.TravelFrg;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 8: the mall tab's H5 page loads only when the tab is shown. Job 10: the "在机场" tab opens
 * the portal's login page in the app's web view, for the test portal with the stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTabActWebTabsTest {
    private TestBackend backend;
    private NewHomeTabAct act;
    private TabLayout tabs;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        SpUtil.put("privacy_first_show", "true");
        act = Robolectric.buildActivity(NewHomeTabAct.class).setup().get();
        // Drains the looper so the tab fragments are attached before pageOf looks for them.
        ShadowLooper.idleMainLooper();
        tabs = act.findViewById(R.id.tab_layout);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private WebView pageOf(String url) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their url argument, not by position.
            if (f instanceof TravelFrg && url.equals(f.getArguments().getString("url"))) {
                return f.getView().findViewById(R.id.webview);
            }
        }
        throw new AssertionError("no tab for " + url);
    }

    @Test
    public void mallTabLoadsItsPageWhenShown() {
        String mall = Api.h5appUrl(Const.shop);
        // Nothing may be loaded before the tab is shown.
        assertNull(shadowOf(pageOf(mall)).getLastLoadedUrl());
        // Tab 1 is the mall; its custom view is what receives the user's tap.
        tabs.getTabAt(1).getCustomView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(mall, shadowOf(pageOf(mall)).getLastLoadedUrl());
        // The explore tab has not been shown, so it must still be unloaded.
        assertNull(shadowOf(pageOf(Api.h5appUrl(Const.explore))).getLastLoadedUrl());
    }

    @Test
    public void airportTabOpensThePortalLoginWithTheToken() {
        SpUtil.put("token", "tk1");
        // Rewrites the stored environment from PROD to TEST so the portal URL points at the test
        // host.
        Api.setEnvironment(SpUtil.get("environment").replace("\"PROD\"", "\"TEST\""));
        // Drops screens started during setUp so the next started intent is the tab's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tabs.getTabAt(2).getCustomView().performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url, url.startsWith("http://login.test-auth.example/login?") && url.contains("aptoken=tk1&"));
        // The selection stays on tab 0, since the airport tab opens a separate screen.
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
