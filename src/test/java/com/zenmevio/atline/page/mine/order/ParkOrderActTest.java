/*
 * Robolectric test for how a list screen handles an expired session. queryParkingRecordList fails
 * with code -5, which starts LoginAct and leaves the list showing its error view. Tapping that
 * view sends the same query again.
 */
package com.zenmevio.atline.page.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.login.LoginAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 13 through a list (AdapterCallback): an expired session (-5) opens the login and the list
 * shows its error view, which reloads the list when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkOrderActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void expiredSessionOpensLoginAndShowsTheErrorView() throws Exception {
        backend = new TestBackend().fail("queryParkingRecordList", -5, "expired");
        SpUtil.put("token", "old");
        SpUtil.put("userId", "7");
        ParkOrderAct act = Robolectric.buildActivity(ParkOrderAct.class).setup().get();
        backend.await(1);

        // The login screen is started through the application context, so its intent is read from
        // the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        RecyclerView list = act.findViewById(R.id.ryOrder);
        TestBackend.laidOut(list);
        // The error view lives inside the RecyclerView as the adapter's content, so it is searched
        // for within the laid-out list.
        View error = list.findViewById(R.id.ll_error);
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        backend.await(2);
        // Exactly two requests in total shows the tap sent one reload and nothing else.
        assertEquals(2, backend.requests.size());
    }
}
