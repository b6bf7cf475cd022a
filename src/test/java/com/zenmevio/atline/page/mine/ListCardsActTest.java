/*
 * Opens ListCardsAct with a stored token, answers its two requests, lays the list out and reads
 * the first row. One test taps that row and checks the React-Native intent. The other checks that
 * a card whose JSON lacks resourceList and detailUrl still binds its name.
 */
package com.zenmevio.atline.page.mine;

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
import com.zenmevio.atline.page.rnmode.RnActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 28: the equity cards screen lists the packages from getProductPackageList and opens a
 * card's React-Native detail page when the card is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ListCardsActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsCardsAndOpensTheDetail() throws Exception {
        SpUtil.put("token", "tk");
        String detail = "/_rn_config?RNModuleName=card&initialPage=detail";
        // getBizCop is answered with show 0 beside the package list; the screen sends both, hence
        // await(2).
        backend = new TestBackend().ok("getBizCop", "{\"show\":0}").ok("getProductPackageList",
                "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"productId\":5,\"productName\":\"出行卡\",\"lowestPrice\":\"99\",\"resourceList\":[],\"detailUrl\":\"" + detail + "\"}]}");
        ListCardsAct act = Robolectric.buildActivity(ListCardsAct.class).setup().get();
        backend.await(2);
        // The list starts from the first page.
        assertTrue(backend.bodyOf("getProductPackageList").contains("\"pageIndex\":1"));

        RecyclerView list = act.findViewById(R.id.ry_cards_list);
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) would be null
        // without this.
        TestBackend.laidOut(list);
        View row = list.getChildAt(0);
        assertEquals("出行卡", ((TextView) row.findViewById(R.id.tv_card_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RnActivity.class.getName(), next.getComponent().getClassName());
        // The detailUrl from the answer is passed on unchanged as the url extra.
        assertEquals(detail, next.getStringExtra("url"));
    }

    @Test
    public void listsACardThatHasNoResourceList() throws Exception {
        SpUtil.put("token", "tk");
        // This card has neither resourceList nor detailUrl, so binding must cope with both
        // missing.
        backend = new TestBackend().ok("getBizCop", "{\"show\":0}").ok("getProductPackageList",
                "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"productId\":6,\"productName\":\"贵宾卡\",\"lowestPrice\":\"199\"}]}");
        ListCardsAct act = Robolectric.buildActivity(ListCardsAct.class).setup().get();
        backend.await(2);

        RecyclerView list = act.findViewById(R.id.ry_cards_list);
        // Lays out this activity's own list before its first child is read.
        TestBackend.laidOut(list);
        assertEquals("贵宾卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_name)).getText().toString());
    }
}
