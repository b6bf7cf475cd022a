/*
 * Robolectric test that walks the phone-change flow across two screens against a TestBackend fake
 * server. The first screen's code button posts getPhoneVerify with the typed number and starts
 * UpdatePhoneNumberAct. The test then builds that second screen from the captured intent and fills
 * its six code boxes, which sends changeUserPhone with the stored userId. The test ends with the
 * new number saved under "mobile" and both screens finishing.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

/** Job 17: a new phone number gets an SMS code, the code changes the number and closes both steps. */
@RunWith(RobolectricTestRunner.class)
public class SetPhoneNumberOneActTest {
    /**
     * Assigned inside the test before any screen is built, and shut down by tearDown after each
     * run.
     */
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    @Test
    public void codeForNewNumberChangesThePhone() throws Exception {
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "42");
        backend = new TestBackend().ok("getPhoneVerify", "true").ok("changeUserPhone", "true");
        SetPhoneNumberOneAct one = Robolectric.buildActivity(SetPhoneNumberOneAct.class).setup().get();
        ((EditText) one.findViewById(R.id.edt_phone)).setText("13900139000");
        one.findViewById(R.id.tv_get_code).performClick();
        // The counts given to await are cumulative for the whole test, so the second screen's
        // request is awaited as 2 further down.
        backend.await(1);
        assertTrue(backend.bodyOf("getPhoneVerify").contains("13900139000"));
        // The started intent is read from the application's shadow, not from the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdatePhoneNumberAct.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent carries its extras into step two, which is how the tip
        // text knows the number.
        UpdatePhoneNumberAct two = Robolectric.buildActivity(UpdatePhoneNumberAct.class, next).setup().get();
        assertEquals("验证码已发送至13900139000", ((TextView) two.findViewById(R.id.tv_tips)).getText().toString());
        int[] boxes = {R.id.edt_0, R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5};
        // Box i gets 9 - i, so boxes 0 to 5 hold 9,8,7,6,5,4 and the expected code is "987654". No
        // button is clicked, so filling the boxes alone must send the request awaited next.
        for (int i = 0; i < boxes.length; i++) ((EditText) two.findViewById(boxes[i])).setText("" + (9 - i));
        backend.await(2);
        String body = backend.bodyOf("changeUserPhone");
        assertTrue(body, body.contains("\"phone\":\"13900139000\"") && body.contains("\"verifyCode\":\"987654\"")
                && body.contains("\"userId\":\"42\""));
        // The changed number is also expected to be written back to local storage.
        assertEquals("13900139000", SpUtil.get("mobile"));
        assertTrue(two.isFinishing());
        assertTrue(one.isFinishing());
    }
}
