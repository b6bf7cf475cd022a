/*
 * Opens MyIdentityActivity with one held identity and an empty authList, and checks which sections
 * show. It then taps the identity and checks the web page it opens.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 33: the identity screen shows the user's identities from getUserAuthList (the section of
 * identities not held stays hidden when that list is empty); tapping one opens its member page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIdentityActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void showsHeldIdentitiesAndOpensOne() throws Exception {
        SpUtil.put("token", "tk");
        backend = new TestBackend().ok("getUserAuthList",
                "{\"userAuthList\":[{\"memberId\":7,\"memberUrlMark\":\"/member/gold\"}],\"authList\":[]}");
        MyIdentityActivity act = Robolectric.buildActivity(MyIdentityActivity.class).setup().get();
        backend.await(1);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_my).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.ll_nomy).getVisibility());
        // isShown is false when the view or any ancestor is not visible, so this holds whichever
        // of them hides the list.
        assertFalse(act.findViewById(R.id.ry_nomy).isShown());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_myend).getVisibility());

        RecyclerView list = act.findViewById(R.id.ry_my);
        // Lays the list out so the identity row exists as child 0.
        TestBackend.laidOut(list);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        // The url is checked by its ending only; the part before /web is not fixed by this test.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/web/member/gold"));
    }
}
