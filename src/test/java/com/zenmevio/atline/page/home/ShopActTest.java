/*
 * Walks a shop search across three activities, each built by hand from the intent its predecessor
 * started. The shop list must query with the stored airport. A search with empty text must toast
 * and start nothing. A keyword must open the results screen, whose list query carries both the
 * keyword and the airport. Requests accumulate on one backend across all three screens, so each
 * wait names a running total.
 */
package com.zenmevio.atline.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 32: the shop list's search refuses a blank keyword; a keyword opens the results, which list
 * queryShopList for that keyword at the stored airport.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    @Test
    public void aBlankKeywordIsRefusedAndAKeywordListsItsShops() throws Exception {
        // The stored airport code that every shop list request below is checked for.
        SpUtil.put("airportCode", "PVG");
        backend = new TestBackend().ok("queryShopSearchKeyList", "[\"咖啡\"]")
                .ok("queryShopList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"shopId\":3,\"shopName\":\"星巴克\"}]}");
        // The list screen is opened with flag 1 and an empty parms extra.
        Intent in = new Intent().putExtra("flag", "1").putExtra("parms", "");
        ShopAct shops = Robolectric.buildActivity(ShopAct.class, in).setup().get();
        // Three requests are awaited after the list opens, and the shop list query must be among
        // them.
        backend.await(3);
        assertTrue(backend.bodyOf("queryShopList").contains("\"airportCode\":\"PVG\""));
        shops.findViewById(R.id.iv_right).performClick();
        Intent open = shadowOf(shops).getNextStartedActivity();
        assertEquals(SearchShopAct.class.getName(), open.getComponent().getClassName());

        SearchShopAct search = Robolectric.buildActivity(SearchShopAct.class, open).setup().get();
        // The count keeps growing across activities, so the search screen's launch is awaited at a
        // total of four.
        backend.await(4);
        EditText key = search.findViewById(R.id.et_search);
        // The search action with no text must only show a toast, and no activity may start.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Once a keyword is set, the same action starts the results screen.
        key.setText("咖啡");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchShopNoAct.class.getName(), results.getComponent().getClassName());

        SearchShopNoAct found = Robolectric.buildActivity(SearchShopNoAct.class, results).setup().get();
        backend.await(5);
        // Index 4 is the fifth recorded request, the one made by the results screen. It must be a
        // shop list query carrying both the keyword and the stored airport code.
        String last = backend.requests.get(4);
        assertTrue(last, last.startsWith("queryShopList ") && last.contains("\"searchKey\":\"咖啡\"") && last.contains("\"airportCode\":\"PVG\""));
        RecyclerView list = found.findViewById(R.id.ry_search);
        // The results recycler is laid out so its first row exists to read.
        TestBackend.laidOut(list);
        assertEquals("星巴克", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
    }
}
