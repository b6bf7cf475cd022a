/*
 * Drives the cashier screen against a fake backend that serves a pay-type list and, where needed,
 * a pay-order answer. Each test selects a row in a pay-type list, taps pay and checks what
 * follows: the request sent, a toast, a started screen or a posted event. The first test picks ABC
 * (type 16) and expects a toast with the screen still open, then picks UnionPay (type 3), feeds
 * the payment page's result back into the cashier and expects one PayResultEvent with result 2.
 * The second test pays with an entry from the cash group alone, and the third checks the card-pay
 * page URL.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.unionpay.uppay.PayActivity;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 23: the cashier lists the pay types from newgetPayTypeList; with the ABC bank app missing it
 * says so and lets the user choose again; UnionPay creates the pay order and its payment page
 * comes back cancelled, so the cashier closes with a cancel result and never a success.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlinPayActivityTest {
    private TestBackend backend;
    /**
     * Collects the PayResultEvents posted on the default EventBus while it is registered; tearDown
     * unregisters it so it receives nothing after the test.
     */
    private final Events events = new Events();

    public static class Events {
        /**
         * Events in the order they arrived.
         */
        final List<PayResultEvent> got = new ArrayList<>();

        @Subscribe
        public void on(PayResultEvent e) {
            got.add(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        backend.shutdown();
    }

    @Test
    public void abcMissingThenUnionPayEndsCancelled() throws Exception {
        SpUtil.put("token", "tk");
        // Two entries in the default group: ABC (16) in row 0 and UnionPay (3) in row 1. The
        // pay-order answer carries trade number T1 and the UnionPay tn 77.
        backend = new TestBackend()
                .ok("newgetPayTypeList", "{\"defaultPayType\":{\"groupName\":\"支付方式\",\"payTypeList\":["
                        + "{\"payType\":16,\"payTypeName\":\"农行\"},{\"payType\":3,\"payTypeName\":\"云闪付\"}]}}")
                .ok("createPayOrderInfo", "{\"orderNo\":\"A1\",\"tradeNo\":\"T1\",\"sdkParam\":{\"tn\":\"77\"}}");
        // The order number A1 from this extra must show up in the pay-type request body.
        Intent in = new Intent().putExtra("data", "{\"orderNum\":\"A1\",\"orderAmount\":\"20.00\"}");
        AtlinPayActivity act = Robolectric.buildActivity(AtlinPayActivity.class, in).setup().get();
        // Registered after setup, so only events from the pay flow are collected.
        EventBus.getDefault().register(events);
        backend.await(1);
        assertTrue(backend.bodyOf("newgetPayTypeList").contains("\"orderNo\":\"A1\""));
        RecyclerView list = act.findViewById(R.id.ry_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is ABC; the list is laid out first so that the row view exists to be clicked.
        TestBackend.laidOut(list).getChildAt(0).performClick();
        act.findViewById(R.id.tv_pay).performClick();
        // The second request is ABC's createPayOrderInfo; the toast is checked only after its
        // reply has been handled.
        backend.await(2);
        assertTrue(backend.bodyOf("createPayOrderInfo").contains("\"payType\":16"));
        assertEquals("请安装农业银行app", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        // The cashier stayed open, so the user can pick row 1, UnionPay, and pay again.
        TestBackend.laidOut(list).getChildAt(1).performClick();
        act.findViewById(R.id.tv_pay).performClick();
        backend.await(3);
        // requests keeps calls in order, so index 2 is the third request, the second
        // createPayOrderInfo.
        assertTrue(backend.requests.get(2).contains("\"payType\":3"));
        // The UnionPay page is started for a result. Robolectric does not pass results between
        // activities by itself, so the page is built from the same intent and its result code and
        // intent are handed back to the cashier by hand.
        Intent sdk = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), sdk.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PayActivity.class, sdk).setup().get();
        shadowOf(act).receiveResult(sdk, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // Exactly one result event; a success event as well as the cancel would make this two.
        assertEquals(1, events.got.size());
        assertEquals(2, events.got.get(0).getResult());
        assertTrue(act.isFinishing());
        // The trade number T1 from the pay-order answer is kept under pay_data even though the
        // payment ended cancelled.
        assertTrue(SpUtil.get("pay_data").contains("T1"));
    }

    @Test
    public void aPayTypeOfTheCashGroupAloneCanBePaid() throws Exception {
        SpUtil.put("token", "tk");
        // Only the cash group is present, so its single UnionPay entry sits in the cash list
        // rather than the default one.
        backend = new TestBackend()
                .ok("newgetPayTypeList", "{\"cashPayType\":{\"groupName\":\"现金\",\"payTypeList\":["
                        + "{\"payType\":3,\"payTypeName\":\"云闪付\"}]}}")
                .ok("createPayOrderInfo", "{\"orderNo\":\"A1\",\"tradeNo\":\"T1\",\"sdkParam\":{\"tn\":\"77\"}}");
        Intent in = new Intent().putExtra("data", "{\"orderNum\":\"A1\",\"orderAmount\":\"20.00\"}");
        AtlinPayActivity act = Robolectric.buildActivity(AtlinPayActivity.class, in).setup().get();
        backend.await(1);

        TestBackend.laidOut((RecyclerView) act.findViewById(R.id.ry_cashlist)).getChildAt(0).performClick();
        act.findViewById(R.id.tv_pay).performClick();
        backend.await(2);
        String body = backend.bodyOf("createPayOrderInfo");
        // The latest toast is the assertion message, so a failure shows what the cashier reported.
        assertTrue(ShadowToast.getTextOfLatestToast(), body != null && body.contains("\"payType\":3"));
    }

    @Test
    public void cardPayOpensItsPageWithTheNavFlagAsItsOwnParameter() throws Exception {
        SpUtil.put("token", "tk");
        // No pay-order answer is registered; the test only checks the page that the tap opens.
        backend = new TestBackend().ok("newgetPayTypeList", "{\"defaultPayType\":{\"groupName\":\"支付方式\",\"payTypeList\":["
                + "{\"payType\":8,\"payTypeName\":\"OK卡\"}]}}");
        Intent in = new Intent().putExtra("data", "{\"orderNum\":\"A1\",\"orderAmount\":\"20.00\"}");
        AtlinPayActivity act = Robolectric.buildActivity(AtlinPayActivity.class, in).setup().get();
        backend.await(1);

        TestBackend.laidOut((RecyclerView) act.findViewById(R.id.ry_list)).getChildAt(0).performClick();
        act.findViewById(R.id.tv_pay).performClick();
        // Read straight after the tap, with no request awaited.
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), page.getComponent().getClassName());
        // The expected URL is built on the fake server's base: /web/okCardPay with orderNo and
        // orderAmount taken from the extra, expireTime 0, and NoNavBar=YES as a query parameter of
        // its own.
        assertEquals(backend.server.url("/web/okCardPay?orderNo=A1&orderAmount=20.00&expireTime=0&NoNavBar=YES").toString(),
                page.getStringExtra("url"));
    }
}
