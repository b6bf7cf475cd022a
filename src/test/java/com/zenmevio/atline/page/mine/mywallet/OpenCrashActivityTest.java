/*
 * Robolectric tests for the cash-account opening screen, which asks getWalletSwitchConfig on
 * start. openSwitch 1 shows the open button with the server's text. openSwitch 0 hides it and
 * shows the server's text in the closed view. The agreement line carries two clickable spans, each
 * spanning a whole title. The open button starts UploadIdActivity and stores open_pay_flag "1"
 * only after the agreement box is ticked. Before that it only shows a toast.
 */
package com.zenmevio.atline.page.mine.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 35: opening the cash account asks getWalletSwitchConfig; its agreement line links two whole
 * titles; with the switch on, the open button goes on to the ID upload screen only once the
 * agreement box is ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCrashActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    @Test
    public void opensUploadIdOnlyAfterAgreementTicked() throws Exception {
        SpUtil.put("token", "tk");
        backend = new TestBackend().ok("getWalletSwitchConfig", "{\"openSwitch\":1,\"openSwitchText\":\"立即开通\"}");
        OpenCrashActivity act = Robolectric.buildActivity(OpenCrashActivity.class).setup().get();
        backend.await(1);
        TextView open = act.findViewById(R.id.tv_open_crash);
        assertEquals("立即开通", open.getText().toString());
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.tv_no_open_crash).getVisibility());
        Spanned agree = (Spanned) ((TextView) act.findViewById(R.id.tv_agree)).getText();
        // The spans are checked by their bounds, so links[0] and links[1] must each cover exactly
        // one whole title: the first without book-title marks and the second with them.
        ClickableSpan[] links = agree.getSpans(0, agree.length(), ClickableSpan.class);
        assertEquals("浦发银行个人电子账户产品服务协议", agree.subSequence(agree.getSpanStart(links[0]), agree.getSpanEnd(links[0])).toString());
        assertEquals("《电子账户总章程》", agree.subSequence(agree.getSpanStart(links[1]), agree.getSpanEnd(links[1])).toString());

        // With the box not yet ticked, the click must only toast and start nothing.
        open.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请阅读并同意浦发个人电子账户相关服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        // Tapping ll_chose ticks the agreement box; idling lets the click settle before the button
        // is pressed again.
        act.findViewById(R.id.ll_chose).performClick();
        ShadowLooper.idleMainLooper();
        open.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(UploadIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SpUtil.get("open_pay_flag"));
    }

    @Test
    public void switchOffShowsServerTextInsteadOfButton() throws Exception {
        // No token is stored here, yet the config request is still awaited and answered.
        backend = new TestBackend().ok("getWalletSwitchConfig", "{\"openSwitch\":0,\"openSwitchText\":\"暂停开户\"}");
        OpenCrashActivity act = Robolectric.buildActivity(OpenCrashActivity.class).setup().get();
        backend.await(1);
        TextView closed = act.findViewById(R.id.tv_no_open_crash);
        assertEquals("暂停开户", closed.getText().toString());
        assertEquals(View.VISIBLE, closed.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.tv_open_crash).getVisibility());
    }
}
