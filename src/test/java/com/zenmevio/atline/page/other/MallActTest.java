/*
 * Answers the category request with two categories, starts the mall screen and waits for the
 * product request. It then checks that there are two tabs, that the second is titled Gifts, and
 * that the product request sends the first category's id, c1, as categoryType. tearDown drains the
 * main looper before it stops the backend.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The old native mall opens and lists its categories as tabs, each asking for its products. */
@RunWith(RobolectricTestRunner.class)
public class MallActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    @Test
    public void opensAndListsCategories() throws Exception {
        backend = new TestBackend().ok("getRecommendCategories",
                "[{\"id\":\"c1\",\"categoryName\":\"Food\"},{\"id\":\"c2\",\"categoryName\":\"Gifts\"}]");
        MallAct act = Robolectric.buildActivity(MallAct.class).setup().get();
        // Waits for the product request by name; it can only be sent after the category reply has
        // been handled.
        backend.awaitRequests("getMallRecommendList");
        TabLayout tabs = act.findViewById(R.id.tab_shop);
        assertEquals(2, tabs.getTabCount());
        // The title is read from each tab's custom view, not from the tab's own text.
        assertEquals("Gifts", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tabtitle)).getText().toString());
        // The request body is the assertion message, so a mismatch prints what was actually sent.
        assertTrue(backend.bodyOf("getMallRecommendList"), backend.bodyOf("getMallRecommendList").contains("\"categoryType\":\"c1\""));
    }
}
