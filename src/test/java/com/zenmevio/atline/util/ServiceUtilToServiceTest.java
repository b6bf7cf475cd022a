/*
 * Stores a system config holding serviceTel in SpUtil, then opens NewHomeTabAct with backend
 * answers for the update check and a one-entry tool list. The test clicks the first tool in
 * MineFry's menu, then the right icon on ServiceWebAct. Each click must start ACTION_DIAL with a
 * tel: uri built from the stored number, which assertDials checks on the next started intent.
 */
package com.zenmevio.atline.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.mine.MineFry;
import com.zenmevio.atline.page.other.NewHomeTabAct;
import com.zenmevio.atline.page.webview.ServiceWebAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 45: customer service: the "mine" tab's service tool and the service page's call button
 * dial the configured service number.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUtilToServiceTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Takes the next started intent and expects the dial action with "tel:" before the number, as
     * in tel:021-5555.
     */
    private static void assertDials(String tel) {
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());
    }

    @Test
    public void mineToolAndServicePageDialTheConfiguredNumber() throws Exception {
        SpUtil.put("privacy_first_show", "true");
        // The number comes from this stored config, not from any backend answer.
        SpUtil.put("SP_SYS_CONFIG", "{\"serviceTel\":\"021-5555\"}");
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("getMyTool", "[{\"toolName\":\"Service\",\"pageMarkDetail\":{\"urlType\":2,\"mark\":\"myToolServiceCenter\"}}]");
        NewHomeTabAct home = Robolectric.buildActivity(NewHomeTabAct.class).setup().get();
        // The tool list must have arrived before the menu is read.
        backend.awaitRequests("getMyTool");
        MineFry mine = null;
        // The last MineFry among the attached fragments is used; none found would fail at the next
        // line.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFry) mine = (MineFry) f;
        RecyclerView tools = mine.getView().findViewById(R.id.ry_menu);
        TestBackend.laidOut(tools);
        // Clearing drops anything the home screen started on its own, so assertDials reads only
        // the click's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tools.getChildAt(0).performClick();
        assertDials("021-5555");

        Intent page = new Intent(RuntimeEnvironment.getApplication(), ServiceWebAct.class).putExtra("url", backend.server.url("/web/service").toString());
        ServiceWebAct service = Robolectric.buildActivity(ServiceWebAct.class, page).setup().get();
        // The service page's right icon dials the same stored number.
        service.findViewById(R.id.iv_right).performClick();
        assertDials("021-5555");
    }
}
