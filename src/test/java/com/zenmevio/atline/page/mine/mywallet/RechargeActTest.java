/*
 * Robolectric test for the top-up screen. The screen is started with a JSON "data" extra holding
 * the account and default card. The typed amount is posted to recharge together with both ids. The
 * screen then starts PaySuccessActivity and finishes. The test builds that result screen from the
 * captured intent to check that rechargeResult 2 shows the success panel with the server's
 * successMsg.
 */
package com.zenmevio.atline.page.mine.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 36: a top-up sends the amount with the account and card (recharge) and shows the answer's result. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void topUpSendsTheAmountAndShowsTheResult() throws Exception {
        backend = new TestBackend().ok("recharge", "{\"rechargeResult\":2,\"rqsSeqNo\":\"R1\",\"successMsg\":\"充值成功\"}");
        // The account id A7 and card id B3 come only from this extra, so finding them in the
        // request proves the screen parsed it.
        Intent start = new Intent().putExtra("data", "{\"bankAccountId\":\"A7\",\"money\":\"0.00\",\"defaultCard\":{\"bankRelationId\":\"B3\",\"bankName\":\"浦发银行\"}}");
        RechargeAct act = Robolectric.buildActivity(RechargeAct.class, start).setup().get();
        ((EditText) act.findViewById(R.id.edt_money)).setText("50");
        act.findViewById(R.id.tv_recharge).performClick();
        backend.await(1);
        String body = backend.bodyOf("recharge");
        assertTrue(body, body.contains("\"money\":\"50\"") && body.contains("\"bankAccountId\":\"A7\"") && body.contains("\"bankRelationId\":\"B3\""));
        Intent result = shadowOf(act).getNextStartedActivity();
        assertTrue(act.isFinishing());
        // The result intent is built directly, so whatever the top-up screen put in it decides
        // which panel shows.
        PaySuccessActivity shown = Robolectric.buildActivity(PaySuccessActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_true).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_falter).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_loading).getVisibility());
        ArrayList<View> word = new ArrayList<>();
        shown.findViewById(R.id.ll_true).findViewsWithText(word, "充值成功", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view inside the success panel carries the message, and it must be on screen,
        // not merely present.
        assertTrue(word.size() == 1 && word.get(0).isShown());
    }
}
