package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 2: the first-run guide leaves for the home tabs and remembers that it was seen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActTest {

    @Test
    public void enterOpensHomeAndStoresGuideSeen() {
        TestBackend.enableClicks();
        GuideAct act = Robolectric.buildActivity(GuideAct.class).setup().get();
        act.findViewById(R.id.tv_init).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewHomeTabAct.class.getName(), next.getComponent().getClassName());
        assertEquals("true", SpUtil.get("isguide"));
        assertTrue(act.isFinishing());
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
    }
}
