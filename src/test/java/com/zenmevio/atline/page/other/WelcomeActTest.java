/*
 * Starts the splash against a fake backend that answers the system-config and launch-ad requests,
 * waits for both, and checks that the splash is finishing and which screen it started. On a first
 * start it opens the guide and stores the config under SP_SYS_CONFIG and the ads under ad_data.
 * Once the guide has been seen it opens the home tabs even when the ad request fails, and stores
 * no ads.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: the splash asks for the system config and the launch ads, keeps both, and routes to the
 * guide on a first start and to the home tabs once the guide was seen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend()
                .ok("querySysConfigComm", "{\"serviceTel\":\"4000000000\"}")
                .ok("getLaunchAdList", "{\"dataList\":[{\"img\":\"a.png\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private Intent start() throws Exception {
        WelcomeAct act = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        // Both requests are awaited, so routing is checked only after their replies or failures
        // have been handled.
        backend.await(2);
        assertTrue(act.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartStoresConfigAndAdsAndOpensTheGuide() throws Exception {
        Intent next = start();
        assertEquals(GuideAct.class.getName(), next.getComponent().getClassName());
        assertTrue(SpUtil.get("SP_SYS_CONFIG").contains("4000000000"));
        assertTrue(SpUtil.get("ad_data").contains("a.png"));
    }

    @Test
    public void guideSeenOpensHomeEvenWhenTheAdRequestFails() throws Exception {
        SpUtil.put("isguide", "true");
        // A 500 reply replaces the ad answer from setUp.
        backend.fail("getLaunchAdList", 500, "down");
        Intent next = start();
        assertEquals(NewHomeTabAct.class.getName(), next.getComponent().getClassName());
        // Nothing is kept from the failed ad request.
        assertEquals("", SpUtil.get("ad_data"));
    }
}
