/*
 * Starts the whole NewHomeTabAct with a stored login, then finds its MineFry fragment to inspect
 * the mine tab's views. awaitRequests names the requests to wait for instead of counting them. The
 * first test checks the user header, the message button and the order menu. The second feeds null
 * answers and checks that three parts of the tab are hidden.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.message.MsgAct;
import com.zenmevio.atline.page.mine.order.AllOrdersAct;
import com.zenmevio.atline.page.other.NewHomeTabAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 15: the "mine" tab of a logged-in user shows the user's name and levels from getUserInfo;
 * its lower rows scroll into reach on the small screen, and the order menu's item opens the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFryTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    @Test
    public void loggedInUserSeesNameAndLevels() throws Exception {
        SpUtil.put("privacy_first_show", "true");
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "42");
        // getupdatedate is answered with appUpdateType 0 alongside the mine tab's data; the single
        // order menu item is the row tapped at the end.
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("queryOrderMenu", "{\"freshOrderItems\":[{\"title\":\"All\",\"usrlAddr\":\"tripService\"}]}")
                .ok("getUserInfo", "{\"nickname\":\"Ann\",\"mobile\":\"13800138000\",\"memberName\":\"Gold\",\"growthMemberLevel\":\"2\"}");
        NewHomeTabAct home = Robolectric.buildActivity(NewHomeTabAct.class).setup().get();
        backend.awaitRequests("getUserInfo", "queryOrderMenu");
        MineFry mine = null;
        // Picks the MineFry among the home screen's fragments; if none is attached, mine stays
        // null and getView() below throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFry) mine = (MineFry) f;
        View view = mine.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_user).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_login).getVisibility());
        assertEquals("Ann", ((TextView) view.findViewById(R.id.tv_user)).getText().toString());
        TextView level = view.findViewById(R.id.tv_level_name);
        assertEquals("Gold", level.getText().toString());
        assertEquals(View.VISIBLE, level.getVisibility());
        // This user has memberName Gold and growthMemberLevel 2, and both level views are visible.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_grouth).getVisibility());

        // Clears activities started so far from the application, so the next check sees only what
        // iv_msg starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.findViewById(R.id.iv_msg).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgAct.class.getName(), next.getComponent().getClassName());

        ShadowLooper.idleMainLooper(); // lays the tab out on the 320x470 screen
        RecyclerView orders = view.findViewById(R.id.ry_orders);
        // The first child is the only order menu item, All, whose usrlAddr is tripService.
        orders.getChildAt(0).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllOrdersAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyAnswersHideWalletAuthAndVoucherRows() throws Exception {
        SpUtil.put("privacy_first_show", "true");
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "42");
        backend = new TestBackend().ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("queryWalletMenu", "null").ok("queryAuth", "null").ok("queryUserOrderVoucherList", "null");
        NewHomeTabAct home = Robolectric.buildActivity(NewHomeTabAct.class).setup().get();
        // Waits for all three named requests before the views are read.
        backend.awaitRequests("queryWalletMenu", "queryAuth", "queryUserOrderVoucherList");
        MineFry mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFry) mine = (MineFry) f;
        View view = mine.getView();
        assertEquals(View.GONE, view.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_retailer).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.codePrice).getVisibility());
    }
}
