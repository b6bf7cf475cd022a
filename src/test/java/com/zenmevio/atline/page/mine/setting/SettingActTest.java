/*
 * Seeds a session in shared preferences, starts the settings screen against a fake backend and
 * taps logout. It then checks that the logout request carried the stored token, that all three
 * session values were cleared, that the login screen was started and that settings is finishing.
 * The backend answers both the wallet-account request made at start and the logout request, so
 * requests are awaited by count: one after start, two after the tap.
 */
package com.zenmevio.atline.page.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.login.LoginAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

/** Job 14: logging out in the settings tells the server, clears the session and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        // The session that logout is expected to clear; tk1 is the token the logout body must
        // contain.
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "42");
        SpUtil.put("mobile", "13800138000");
        backend = new TestBackend().ok("userWalletAccount", "{}").ok("LoginOut", "true");
        // The session is stored before the screen is built.
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        backend.await(1);
        View logout = act.findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The second request is the logout; waiting for it lets its reply be handled before the
        // session values are checked.
        backend.await(2);
        assertTrue(backend.bodyOf("LoginOut").contains("tk1"));
        assertEquals("", SpUtil.get("token"));
        assertEquals("", SpUtil.get("userId"));
        assertEquals("", SpUtil.get("mobile"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
