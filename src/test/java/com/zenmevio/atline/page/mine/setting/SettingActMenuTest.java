/*
 * Checks that, with the debug flag cleared, nine taps on the settings title neither store a
 * developer-mode value nor show the menu entry at position five. setUp answers the wallet-account
 * request, starts the screen, waits for that request and lays out the menu list, and tearDown
 * stops the fake backend. The test puts the old debug flag back in a finally block, so later tests
 * see its earlier value even if a click throws.
 */
package com.zenmevio.atline.page.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 47: in a release build, tapping the title does not unlock the developer options (job 43,
 * sharing, is tested with the gift cards in MineCardsActTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActMenuTest {
    private TestBackend backend;
    private SettingAct act;
    private RecyclerView menu;

    @Before
    public void setUp() throws Exception {
        // The screen asks for the wallet account while it starts, so the canned answer must be
        // registered before the activity is built.
        backend = new TestBackend().ok("userWalletAccount", "{}");
        act = Robolectric.buildActivity(SettingAct.class).setup().get();
        // Waits for that first request so its reply has been handled before the test touches the
        // views.
        backend.await(1);
        menu = act.findViewById(R.id.ry_menu);
        // Lays out the menu so its rows have view holders that can be looked up by adapter
        // position.
        TestBackend.laidOut(menu);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void titleTapsDoNotUnlockDeveloperOptionsInRelease() {
        // Saved first so the global flag can be put back after the taps.
        boolean debug = Config.IS_DEBUG;
        Config.IS_DEBUG = false;
        try {
            View title = act.findViewById(R.id.tv_title);
            for (int i = 0; i < 9; i++) title.performClick();
        } finally {
            Config.IS_DEBUG = debug;
        }
        // No developer-mode value may have been written by the taps.
        assertEquals("", SpUtil.get("DEV_MODE"));
        // Lays the list out again in case the taps changed its rows.
        TestBackend.laidOut(menu);
        assertEquals(View.GONE, menu.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ll_menu).getVisibility());
        assertFalse(menu.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_menu).isShown());
    }
}
