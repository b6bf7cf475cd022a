package com.zenmevio.atline.page.mine.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 36: setting the pay password takes six digits on step 1 (fewer are refused), has them
 * entered again on step 2, sends both with the phone to setPayPsw and then opens the wallet detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordOneActivityTest {
    private static final int[] BOXES = {R.id.edt_0, R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5};
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static void type(android.app.Activity act, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) act.findViewById(BOXES[i])).setText(digits.substring(i, i + 1));
        }
    }

    @Test
    public void twoStepsSendThePasswordAndOpenTheWallet() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("mobile", "13800000000");
        SpUtil.put("open_pay_flag", "1");
        backend = new TestBackend().ok("setPayPsw", "{}");
        SetPasswordOneActivity one = Robolectric.buildActivity(SetPasswordOneActivity.class).setup().get();
        type(one, "12345");
        one.findViewById(R.id.tv_set).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce
        type(one, "123456");
        one.findViewById(R.id.tv_set).performClick();
        Intent step2 = shadowOf(one).getNextStartedActivity();
        assertEquals(SetPasswordTwoActivity.class.getName(), step2.getComponent().getClassName());
        assertTrue(one.isFinishing());

        SetPasswordTwoActivity two = Robolectric.buildActivity(SetPasswordTwoActivity.class, step2).setup().get();
        type(two, "123456");
        two.findViewById(R.id.tv_set).performClick();
        backend.await(1);
        String body = backend.bodyOf("setPayPsw");
        assertTrue(body, body.contains("\"psw\":\"123456\"") && body.contains("\"rePsw\":\"123456\"") && body.contains("13800000000"));
        assertEquals(MyWalletDetailActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertTrue(two.isFinishing());
    }
}
