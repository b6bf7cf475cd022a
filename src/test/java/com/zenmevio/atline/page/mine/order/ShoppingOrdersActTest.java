/*
 * Robolectric test for the shop orders screen opened with page "0". It loads the orders from
 * queryOrderAllList and shows a row's first SPU name. The row's pay button starts AtlinPayActivity
 * with the order number, the amount and mallPay true. With the list stopped behind the cashier,
 * the backend then confirms the trade, and the paid order's detail URL is started.
 */
package com.zenmevio.atline.page.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * Job 21: the shop orders screen (as "我的" opens it, page 0) lists the orders from
 * queryOrderAllList and pays an unpaid one through the cashier as a mall order; once the trade is
 * confirmed, the paid order's detail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingOrdersActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsShopOrdersAndPaysOneAsAMallOrder() throws Exception {
        SpUtil.put("token", "tk");
        backend = new TestBackend().ok("queryOrderAllList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"orderNo\":\"S1\",\"payStatus\":1,"
                + "\"orderStatus\":10,\"paymentPrice\":\"35.50\",\"storeName\":\"咖啡店\",\"mallOrderSpuList\":[{\"spuName\":\"拿铁\"}]}]}");
        // The page extra is a string, "0" here.
        Intent in = new Intent().putExtra("page", "0");
        ActivityController<ShoppingOrdersAct> screen = Robolectric.buildActivity(ShoppingOrdersAct.class, in).setup();
        ShoppingOrdersAct act = screen.get();
        // Opening the screen makes five requests in total before the list is checked.
        backend.await(5);
        RecyclerView list = act.findViewById(R.id.ry_allorder);
        TestBackend.laidOut(list);
        View row = list.getChildAt(0);
        // The row's product name is taken from the first entry of mallOrderSpuList, not from
        // storeName.
        assertEquals("拿铁", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        row.findViewById(R.id.tvPayMoney).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AtlinPayActivity.class.getName(), next.getComponent().getClassName());
        String data = next.getStringExtra("data");
        // mallPay true marks this as a mall order for the cashier.
        assertTrue(data, data.contains("\"orderNum\":\"S1\"") && data.contains("\"orderAmount\":\"35.50\"") && data.contains("\"mallPay\":true"));

        // Pausing and stopping stands for the cashier covering the list, so the confirmation below
        // arrives while the list is in the background.
        screen.pause().stop(); // the cashier covers the list
        // The backend answers the order's status as pending once and then as paid. The stopped
        // screen still starts the detail page, whose URL carries orderNo=S1.
        backend.paidAfterOnePendingReply("S1");
        String detail = shadowOf(act).getNextStartedActivity().getStringExtra("url");
        assertTrue(detail, detail.contains("orderNo=S1"));
    }
}
