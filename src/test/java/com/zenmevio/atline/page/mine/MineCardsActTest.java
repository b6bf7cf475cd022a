/*
 * Opens MineCardsAct with the single unbound card in CARDS and drives its row buttons. Binding
 * goes through a confirm dialog and one boundPackage request, after which the relaid row hides its
 * bind button. Sharing first fetches a signature, then the share page, then offers a dialog. The
 * dialog's first item shares to WeChat, which is absent under Robolectric.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 29: the gift cards screen lists the user's cards from getPackageListByPage; binding an
 * unbound card asks first, sends boundPackage and then drops the card's bind button.
 * Job 43: sharing a card asks getSharePage for the page of its giftEquity request and shares that
 * page's link and title, which ends here in WeChat's "not installed".
 */
@RunWith(RobolectricTestRunner.class)
public class MineCardsActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * One card with status 0 and an empty itemList; its orderNo G1 and userPackageId 12 reappear
     * in the bind and share requests.
     */
    private static final String CARDS = "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"orderNo\":\"G1\",\"userPackageId\":12,\"packageTitle\":\"礼品卡\",\"status\":0,\"itemList\":[]}]}";

    @Test
    public void listsCardsAndBindsOne() throws Exception {
        SpUtil.put("token", "tk");
        backend = new TestBackend().ok("boundPackage", "{}").ok("getPackageListByPage", CARDS);
        MineCardsAct act = Robolectric.buildActivity(MineCardsAct.class).setup().get();
        backend.await(1);
        RecyclerView list = act.findViewById(R.id.ry_cards_list);
        View bind = TestBackend.laidOut(list).getChildAt(0).findViewById(R.id.tv_bnd_user);
        assertEquals(View.VISIBLE, bind.getVisibility());
        bind.performClick();
        // Counts requests before confirming, so the await below waits for exactly the boundPackage
        // request.
        int before = backend.requests.size();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.await(before + 1);
        String body = backend.bodyOf("boundPackage");
        assertTrue(body, body.contains("\"orderNo\":\"G1\"") && body.contains("\"userPackageId\":12"));
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        // The list is laid out again so the row is rebound with the card's new state.
        assertEquals(View.GONE, TestBackend.laidOut(list).getChildAt(0).findViewById(R.id.tv_bnd_user).getVisibility());
    }

    @Test
    public void sharesThePageThatTheServerGives() throws Exception {
        SpUtil.put("token", "tk");
        // The sign answer repeats the card's ids and adds sign s9, which the getSharePage request
        // then carries.
        backend = new TestBackend().ok("getPackageListByPage", CARDS)
                .ok("giftPackageSign", "{\"orderNo\":\"G1\",\"userPackageId\":12,\"sign\":\"s9\"}")
                .ok("getSharePage", "{\"shareWebPage\":\"/web/gift?id=12\",\"sharePageTitle\":\"送你一张礼品卡\"}");
        MineCardsAct act = Robolectric.buildActivity(MineCardsAct.class).setup().get();
        backend.await(1);
        TestBackend.laidOut(act.findViewById(R.id.ry_cards_list)).getChildAt(0).findViewById(R.id.tv_share_code).performClick();
        // Three requests: the card list, giftPackageSign and getSharePage.
        backend.await(3);
        String body = backend.bodyOf("getSharePage");
        // objectValue joins userPackageId 12 with orderNo=G1 and sign=s9 from the sign answer,
        // giving 12&orderNo=G1&sign=s9.
        assertTrue(body, body.contains("\"sharePageCategory\":\"giftEquity\"") && body.contains("\"objectValue\":\"12&orderNo=G1&sign=s9\""));
        Config.IS_DEBUG = true; // a debug build logs what it shares; the next test's start resets it
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Taps the dialog's first item, the choice that shares the page's link and title.
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The debug log line joins the server's shareWebPage and sharePageTitle with a space.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("shareUi: /web/gift?id=12 送你一张礼品卡")));
        assertEquals("您还没有安装微信,请安装微信后分享!", ShadowToast.getTextOfLatestToast());
    }
}
