package com.zenmevio.atline.page.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 18: the message centre has no list endpoint and shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class MsgActTest {

    @Test
    public void showsTitleAndEmptyState() {
        MsgAct act = Robolectric.buildActivity(MsgAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("消息中心", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = act.findViewById(R.id.ry_msg);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, list.getChildCount());
        assertSame(adapter.getEmptyView(), list.getChildAt(0));
        assertTrue(adapter.getEmptyView().isShown());
    }
}
