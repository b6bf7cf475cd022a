package com.zenmevio.atline.page.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the message centre lists queryMsgList page by page, and a message with a link opens it. */
@RunWith(RobolectricTestRunner.class)
public class MsgActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** A page of count messages titled title0, title1 …; the first links to /msgDetail. */
    private static String page(int index, int count, String title) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append("{\"msgTitle\":\"").append(title).append(i)
                    .append("\",\"msgContent\":\"c\",\"createTime\":\"1700000000000\",\"toUrl\":\"").append(i == 0 ? "/msgDetail" : "").append("\"}");
        }
        return "{\"pageIndex\":" + index + ",\"pages\":2,\"list\":[" + list + "]}";
    }

    @Test
    public void listsMessagesLoadsTheNextPageAndOpensALink() throws Exception {
        backend = new TestBackend().ok("queryMsgList", page(1, 10, "登机提醒"));
        MsgAct act = Robolectric.buildActivity(MsgAct.class).setup().get();
        backend.await(1);
        assertEquals(1, backend.requests.size()); // ten messages fill the screen
        assertTrue(backend.bodyOf("queryMsgList").contains("\"pageIndex\":1"));
        backend.ok("queryMsgList", page(2, 1, "航班变更"));
        RecyclerView list = act.findViewById(R.id.ry_msg);
        TestBackend.laidOut(list); // a taller list shows the load-more row, which asks for page 2
        backend.await(2);
        assertTrue(backend.requests.get(1).contains("\"pageIndex\":2"));
        TestBackend.laidOut(list);
        assertEquals("航班变更0", ((TextView) list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(12, list.getAdapter().getItemCount()); // eleven messages and the "no more" footer
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DSBridgeWeb.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/web/msgDetail"));
    }
}
