/*
 * Runs the login-by-code screen end to end against a TestBackend: ServiceUtil.getCode starts the
 * screen, and the test builds that started intent as the activity. It then waits for the code
 * request, types a code, taps the submit view and checks the login request body and that the
 * activity is finishing. The token and mobile stored in SpUtil beforehand feed both request
 * bodies.
 */
package com.zenmevio.atline.page.sunrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.util.ServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 34b: the VIP Sunrise check sends a code to the stored mobile; the typed code logs in through
 * vipsunriseLogin and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVipSunriseCodeActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        // Idling first lets work still posted to the main thread, such as a handler for the login
        // answer, run before the server goes away.
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    @Test
    public void theCodeLogsInAndTheScreenCloses() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("mobile", "13800000000");
        backend = new TestBackend().ok("sendVipVerifyCode", "true").ok("vipsunriseLogin", "{}");
        // The screen is not built directly; getCode starts it, and the application shadow hands
        // back that intent so the test opens it the same way.
        ServiceUtil.getCode(RuntimeEnvironment.getApplication(), "e7");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginVipSunriseCodeAct act = Robolectric.buildActivity(LoginVipSunriseCodeAct.class, open).setup().get();
        // One recorded request means the code was sent during setup, before any typing.
        backend.await(1);
        assertTrue(backend.bodyOf("sendVipVerifyCode").contains("\"mobile\":\"13800000000\""));
        ((EditText) act.findViewById(R.id.edt_number)).setText("123456");
        // The view with id tv_get_code is the one that submits the typed code here.
        act.findViewById(R.id.tv_get_code).performClick();
        // A count of two means the login request followed the code request.
        backend.await(2);
        String body = backend.bodyOf("vipsunriseLogin");
        assertTrue(body, body.contains("\"mobile\":\"13800000000\"") && body.contains("\"verifyCode\":\"123456\""));
        assertTrue(act.isFinishing());
    }
}
