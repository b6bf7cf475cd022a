/*
 * Covers phone login and the two social logins on one backend stubbed before each test. Phone
 * login clears any stored token on opening. It sends the typed number for a code and starts the
 * code screen. Filling the six code boxes sends the login request, stores the token and user id,
 * and finishes both screens. The social logins, with their flags on in the stored config, must end
 * in install toasts without any request or started activity.
 */
package com.zenmevio.atline.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11: phone login asks for an SMS code, then logs in with it and keeps the session.
 * Job 12: WeChat and QQ login, with no such app on the device, end in the install prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    /**
     * Built in setUp, so every test has it, including the one that expects no requests at all.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend()
                .ok("getPhoneVerify", "true")
                .ok("loginByPhoneVerifyCode", "{\"token\":\"tk1\",\"registerFlg\":0,"
                        + "\"userInfo\":{\"userId\":\"42\",\"mobile\":\"13800138000\",\"openId\":\"o1\"}}");
    }

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    @Test
    public void phoneLoginStoresTokenAndUser() throws Exception {
        // A stale token is stored first so the test can see that opening the login screen replaces
        // it.
        SpUtil.put("token", "old");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("", SpUtil.get("token"));
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800138000");
        // The check view is clicked and the looper idled before the code is requested.
        login.findViewById(R.id.im_check).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.tv_get_code).performClick();
        // One request, the verify code request, must carry the typed phone number.
        backend.await(1);
        assertTrue(backend.bodyOf("getPhoneVerify").contains("13800138000"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CodeAct.class.getName(), next.getComponent().getClassName());

        CodeAct code = Robolectric.buildActivity(CodeAct.class, next).setup().get();
        int[] boxes = {R.id.edt_0, R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5};
        // The six boxes get digits 1 to 6, so the joined code is 123456. No button is pressed, so
        // the filled boxes alone must lead to the login request.
        for (int i = 0; i < boxes.length; i++) ((EditText) code.findViewById(boxes[i])).setText("" + (i + 1));
        backend.await(2);
        String body = backend.bodyOf("loginByPhoneVerifyCode");
        assertTrue(body, body.contains("\"phoneNo\":\"13800138000\"") && body.contains("\"verifyCode\":\"123456\""));
        // The token and user id from the reply are stored, and both the code screen and the login
        // screen finish.
        assertEquals("tk1", SpUtil.get("token"));
        assertEquals("42", SpUtil.get("userId"));
        assertTrue(code.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatAndQqLoginEndInInstallPrompt() throws Exception {
        // The stored system config turns on both the WeChat and QQ login flags.
        SpUtil.put("SP_SYS_CONFIG", "{\"weixinLoginFlag\":1,\"qqLoginFlag\":1}");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_wx).getVisibility());
        login.findViewById(R.id.iv_wx).performClick();
        ShadowLooper.idleMainLooper();
        // The first WeChat tap shows a dialog tagged privacyFragment, and accepting it leads to
        // the install toast. The QQ tap afterwards goes straight to its toast.
        DialogFragment terms = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("privacyFragment");
        terms.getView().findViewById(R.id.tv_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_qq).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        // Neither social login may reach the backend or start an activity.
        assertTrue(backend.requests.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
