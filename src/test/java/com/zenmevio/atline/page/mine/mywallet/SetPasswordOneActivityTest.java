/*
 * Robolectric test that runs the cash account's last three screens in order, each built from the
 * intent the one before it started. OpenFastPayActivity sends fastsms and then fast with the typed
 * SMS code and the account number. A hasPassWord of 0 in the answer leads to
 * SetPasswordOneActivity. Step 1 refuses fewer than six digits and passes six on to
 * SetPasswordTwoActivity. Step 2 posts both entries and the stored mobile to setPayPsw, then opens
 * MyWalletDetailActivity. The helper type fills the six boxes shared by both password screens.
 */
package com.zenmevio.atline.page.mine.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 35-36, the cash account's last screens: signing fast pay (its agreement line links the
 * whole agreement title; the SMS code and the ticked box are sent with the account) opens the pay
 * password setup, which takes six digits on step 1 (fewer are refused), has them entered again on
 * step 2, sends both with the phone to setPayPsw and then opens the wallet detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordOneActivityTest {
    /**
     * The six single-digit boxes, left to right; both password screens use these same ids.
     */
    private static final int[] BOXES = {R.id.edt_0, R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5};
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Puts one character per box starting at box 0 and leaves any later boxes untouched. For
     * example, "12345" fills boxes 0 to 4 and leaves box 5 empty.
     */
    private static void type(android.app.Activity act, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) act.findViewById(BOXES[i])).setText(digits.substring(i, i + 1));
        }
    }

    @Test
    public void signingFastPayLeadsToThePasswordSentToSetPayPsw() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("mobile", "13800000000");
        // The flag the open-account screen stores before this flow starts.
        SpUtil.put("open_pay_flag", "1");
        backend = new TestBackend().ok("fastsms", "{}").ok("fast", "{\"hasPassWord\":0}").ok("setPayPsw", "{}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenFastPayActivity.class).putExtra("data",
                "{\"accountCardNum\":\"6222001\",\"accountNo\":\"A1\",\"accountStatus\":2,\"mobile\":\"13800000000\"}");
        OpenFastPayActivity fast = Robolectric.buildActivity(OpenFastPayActivity.class, open).setup().get();
        Spanned agree = (Spanned) ((TextView) fast.findViewById(R.id.tv_agree)).getText();
        ClickableSpan link = agree.getSpans(0, agree.length(), ClickableSpan.class)[0];
        assertEquals("《浦发快捷支付相关服务协议》", agree.subSequence(agree.getSpanStart(link), agree.getSpanEnd(link)).toString());
        fast.findViewById(R.id.tv_get_code).performClick();
        // The SMS code request is the first request in this test.
        backend.await(1);
        ((EditText) fast.findViewById(R.id.rt_code)).setText("654321");
        // Ticks the agreement box; idling lets the click settle before tv_true is pressed.
        fast.findViewById(R.id.im_chose).performClick();
        ShadowLooper.idleMainLooper();
        fast.findViewById(R.id.tv_true).performClick();
        // fast is the second request; hasPassWord 0 in its answer sends the flow to password
        // setup.
        backend.await(2);
        String signed = backend.bodyOf("fast");
        assertTrue(signed, signed.contains("\"sms\":\"654321\"") && signed.contains("\"accountNo\":\"A1\""));
        Intent setup = shadowOf(fast).getNextStartedActivity();
        assertEquals(SetPasswordOneActivity.class.getName(), setup.getComponent().getClassName());

        SetPasswordOneActivity one = Robolectric.buildActivity(SetPasswordOneActivity.class, setup).setup().get();
        // Five digits leave box 5 empty, so step 1 refuses with a toast and starts nothing.
        type(one, "12345");
        one.findViewById(R.id.tv_set).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        // Without idling, the debounced button would ignore the second click.
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce
        // Retyping overwrites boxes 0 to 4 and now fills box 5 as well.
        type(one, "123456");
        one.findViewById(R.id.tv_set).performClick();
        Intent step2 = shadowOf(one).getNextStartedActivity();
        assertEquals(SetPasswordTwoActivity.class.getName(), step2.getComponent().getClassName());
        assertTrue(one.isFinishing());

        SetPasswordTwoActivity two = Robolectric.buildActivity(SetPasswordTwoActivity.class, step2).setup().get();
        type(two, "123456");
        two.findViewById(R.id.tv_set).performClick();
        // setPayPsw is the third request overall.
        backend.await(3);
        String body = backend.bodyOf("setPayPsw");
        // The phone number comes from the stored mobile, since the password screens receive it
        // from nowhere else visible here.
        assertTrue(body, body.contains("\"psw\":\"123456\"") && body.contains("\"rePsw\":\"123456\"") && body.contains("13800000000"));
        assertEquals(MyWalletDetailActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertTrue(two.isFinishing());
    }
}
