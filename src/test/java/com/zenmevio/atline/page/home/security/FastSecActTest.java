/*
 * Runs the fast security check screen against a stubbed backend. It checks that the first list
 * request carries the stored airport. It checks that the area popup fits its three entries, and
 * that area and terminal picks combine in later requests. The booked count label then opens the
 * user's reservations screen, which must list a reservation record followed by an equity. One
 * backend records every request across both screens, and the waits name running totals.
 */
package com.zenmevio.atline.page.home.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.mine.UserFastSecAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 30: the fast security check lists queryFastSecurityCheckList for the stored airport; the
 * area and terminal filters change the request; the booked count opens the user's reservations,
 * records and equities both listed.
 */
@RunWith(RobolectricTestRunner.class)
public class FastSecActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    /**
     * Opens a filter's popup, clicks item i of its list and returns the request that click causes.
     * The count is read after the popup opens but before the item click. That makes before + 1 the
     * awaited total and before the index of the new request, with position and id both passed as
     * i.
     */
    private String pick(View filter, int i) throws Exception {
        filter.performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_item);
        int before = backend.requests.size();
        items.performItemClick(TestBackend.laidOut(items).getChildAt(i), i, i);
        backend.await(before + 1);
        return backend.requests.get(before);
    }

    @Test
    public void filtersChangeTheRequestAndReservationsAreListed() throws Exception {
        SpUtil.put("airportCode", "PVG");
        // The user id is stored as text, yet the equities body is checked for the bare number
        // 1001.
        SpUtil.put("userId", "1001");
        // Five stubbed replies: one terminal with id 2, a booked count of 1, one product, one
        // reservation record and one equity.
        backend = new TestBackend().ok("queryTerminalList", "[{\"terminalName\":\"T2\",\"terminalId\":2}]")
                .ok("queryReserveRecordCount", "1")
                .ok("queryFastSecurityCheckList", "{\"pageIndex\":1,\"pages\":1,\"list\":[{\"productId\":5,\"name\":\"快速安检\","
                        + "\"terminalDetails\":{\"terminalName\":\"T2\"}}]}")
                .ok("queryReserveRecordList", "{\"list\":[{\"reserveTime\":\"2024-05-01\"}]}")
                .ok("queryUserEquitiesList", "{\"list\":[{\"endValidTime\":\"2024-12-31\",\"userEquitiesId\":8}]}");
        Intent in = new Intent().putExtra("userEquitiesId", "");
        FastSecAct act = Robolectric.buildActivity(FastSecAct.class, in).setup().get();
        // Three requests are awaited after launch before the list body is checked.
        backend.await(3);
        assertTrue(backend.bodyOf("queryFastSecurityCheckList").contains("\"airportCode\":\"PVG\""));
        assertEquals("快速安检", ((TextView) TestBackend.laidOut(act.findViewById(R.id.ryList)).getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // The area label shows its default text before any pick.
        assertEquals("区域", ((TextView) act.findViewById(R.id.tv_filter_area)).getText().toString());
        act.findViewById(R.id.ll_filter_area).performClick();
        // The looper is idled after the click so the popup exists before it is read.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup content is measured to the window width and the popup's own height, then laid
        // out, so the list's children get real positions.
        int width = act.getWindow().getDecorView().getWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(0, 0, width, popup.getHeight());
        ListView areas = content.findViewById(R.id.lv_item);
        // All three area entries must fit inside the popup, which the test checks by requiring the
        // third child's bottom to be no lower than the list's height.
        assertEquals(3, areas.getChildCount());
        assertTrue(areas.getChildAt(2).getBottom() <= areas.getHeight());

        // Picking index 1 in the area list sends area 1. The terminal pick then sends the stubbed
        // terminal's id 2 and keeps area 1.
        String byArea = pick(act.findViewById(R.id.ll_filter_area), 1);
        assertTrue(byArea, byArea.startsWith("queryFastSecurityCheckList ") && byArea.contains("\"area\":1"));
        String byTerminal = pick(act.findViewById(R.id.ll_filter_terminal), 1);
        assertTrue(byTerminal, byTerminal.contains("\"termId\":2") && byTerminal.contains("\"area\":1"));

        // The label is built from the count reply of 1.
        assertEquals("已预约(1张)", ((TextView) act.findViewById(R.id.tv_count)).getText().toString());
        act.findViewById(R.id.ll_count).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(UserFastSecAct.class.getName(), next.getComponent().getClassName());
        UserFastSecAct mine = Robolectric.buildActivity(UserFastSecAct.class, next).setup().get();
        // The total is five after the two picks, so waiting for seven covers two more requests
        // from the reservations screen.
        backend.await(7);
        assertTrue(backend.bodyOf("queryUserEquitiesList").contains("\"userId\":1001"));
        RecyclerView list = mine.findViewById(R.id.ry_fastsec);
        // Row 0 comes from the reservation record and row 1 from the equity, each with its own
        // date prefix, so records are listed before equities.
        assertEquals("使用日期:2024-05-01", ((TextView) TestBackend.laidOut(list).getChildAt(0).findViewById(R.id.tv_fastsec_time)).getText().toString());
        assertEquals("有效期至:2024-12-31", ((TextView) list.getChildAt(1).findViewById(R.id.tv_fastsec_time)).getText().toString());
    }
}
