/*
 * Robolectric tests for the coupon list screen against a TestBackend fake server. Opening the
 * screen loads the coupons with the stored userId. The exchange dialog then takes one or more
 * codes separated by ";". Each code becomes its own redeemCoupon request, and the list is reloaded
 * afterwards, whether the codes were accepted or refused. The helper redeem drives the dialog, and
 * count tallies logged requests by name.
 */
package com.zenmevio.atline.page.mine.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 26: "my coupons" lists the user's coupons from queryUserValidEquityListPage; a redeem entry
 * of two codes sends one redeemCoupon per code and reloads the list once both were answered; a
 * refused code shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Depth-first search through the view tree that returns the first EditText found, or null if
     * there is none; it is used because the dialog's input has no id known to the test.
     */
    private static EditText editIn(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private int count(String name) {
        int n = 0;
        // Each logged request starts with its name and a space, so the space keeps one name from
        // matching a longer name that begins the same way.
        for (String r : backend.requests) if (r.startsWith(name + " ")) n++;
        return n;
    }

    @Test
    public void listsCouponsAndRedeemsTwoCodes() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("userId", "1001");
        backend = new TestBackend()
                .ok("queryUserValidEquityListPage", "{\"pageIndex\":1,\"pages\":1,\"equitiesItemResDTOList\":"
                        + "[{\"equityName\":\"贵宾厅券\",\"buttonDesc\":\"去使用\",\"buttonOperation\":1}]}")
                .ok("redeemCoupon", "{}");
        MyCouponsAct act = Robolectric.buildActivity(MyCouponsAct.class).setup().get();
        // Opening the screen makes three requests in total before the list is checked.
        backend.await(3);
        assertTrue(backend.bodyOf("queryUserValidEquityListPage").contains("\"userId\":\"1001\""));
        RecyclerView list = act.findViewById(R.id.ry_coupons);
        // Forces the RecyclerView to lay out its rows so getChildAt returns real views.
        TestBackend.laidOut(list);
        TextView name = list.getChildAt(1).findViewById(R.id.tv_name); // row 0 is the duty-free header
        assertEquals("贵宾厅券", name.getText().toString());

        // The two codes should cause three further requests: two redeemCoupon calls and one
        // reload. The list query is then counted twice, the first load plus that reload.
        redeem(act, "C1;C2", 3);
        assertEquals(2, count("redeemCoupon"));
        assertTrue(backend.requests.toString(), backend.requests.toString().contains("\"couponRedeemCode\":\"C2\""));
        assertEquals(2, count("queryUserValidEquityListPage"));
    }

    @Test
    public void aRefusedCodeShowsWhyAndTheListStillReloads() throws Exception {
        SpUtil.put("token", "tk");
        backend = new TestBackend()
                .ok("queryUserValidEquityListPage", "{\"pageIndex\":1,\"pages\":1,\"equitiesItemResDTOList\":[]}")
                .fail("redeemCoupon", 30001, "兑换码无效");
        MyCouponsAct act = Robolectric.buildActivity(MyCouponsAct.class).setup().get();
        backend.await(3);
        // One refused code gives two further requests: the failed redeemCoupon and the reload that
        // still follows it.
        redeem(act, "C9", 2);
        assertTrue(ShadowToast.showedToast("兑换码无效"));
        assertEquals(2, count("queryUserValidEquityListPage"));
    }

    /** Enters the codes in the exchange dialog and waits for this many requests after it. */
    private void redeem(MyCouponsAct act, String codes, int requests) throws Exception {
        act.findViewById(R.id.tv_coupon_exchange).performClick();
        backend.await(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = editIn(dialog.getWindow().getDecorView());
        assertNotNull(code);
        code.setText(codes);
        // Taken after the dialog is open and before submitting, so the wait target counts only the
        // requests caused by the positive button.
        int before = backend.requests.size();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.await(before + requests);
    }
}
