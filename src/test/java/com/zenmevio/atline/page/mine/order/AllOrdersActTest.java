package com.zenmevio.atline.page.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.other.AtlinPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 20: the trip/service orders screen asks queryOrderAllList for each status tab, lists the
 * rows, and the pay button of an unpaid row opens the cashier with that order's number and amount;
 * once the trade is confirmed, the paid order's detail opens, and the list no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllOrdersActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsOrdersAndPaysAnUnpaidOne() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("userId", "u1");
        backend = new TestBackend().ok("queryOrderAllList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"orderNo\":\"A1\","
                + "\"orderPrefix\":1,\"productName\":\"贵宾厅\",\"orderStatus\":10,\"payStatus\":1,\"paymentPrice\":\"20.00\"}]}");
        ActivityController<AllOrdersAct> screen = Robolectric.buildActivity(AllOrdersAct.class).setup();
        AllOrdersAct act = screen.get();
        backend.await(4);
        String body = backend.bodyOf("queryOrderAllList");
        assertTrue(body, body.contains("\"orderType\":\"tripService\"") && body.contains("\"pageIndex\":1"));

        RecyclerView list = act.findViewById(R.id.ry_allorder);
        TestBackend.laidOut(list);
        View row = list.getChildAt(0);
        assertEquals("贵宾厅", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        TextView pay = row.findViewById(R.id.tvPayMoney);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("立即支付", pay.getText().toString());
        pay.performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AtlinPayActivity.class.getName(), next.getComponent().getClassName());
        String data = next.getStringExtra("data");
        assertTrue(data, data.contains("\"orderNum\":\"A1\"") && data.contains("\"orderAmount\":\"20.00\""));

        // The reconciliation window is in seconds: a first reply of "pending" is polled again.
        screen.pause().stop(); // the cashier covers the list
        backend.paidAfterOnePendingReply("A1");
        String detail = shadowOf(act).getNextStartedActivity().getStringExtra("url");
        assertTrue(detail, detail.contains("orderNo=A1") && detail.contains("payResult=1"));

        // back on the list, the paid order has left it
        backend.ok("queryOrderAllList", "{\"pageIndex\":1,\"pages\":0,\"list\":[]}");
        int before = backend.requests.size();
        screen.restart().start().resume();
        backend.await(before + 1);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
