/*
 * Checks two things on FeedbackAct. An empty submit is refused with a toast. Once text is typed,
 * the screen sends the text, the contact and the stored userId in one request, then closes.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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

/** Job 19: feedback without text is refused; with text it is sent through addSuggestion and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    @Test
    public void feedbackIsSentWithContactAndUser() throws Exception {
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "42");
        backend = new TestBackend().ok("addSuggestion", "true");
        FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
        act.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        // Drains queued main-thread work after the first click so tv_commit takes the second
        // click.
        ShadowLooper.idleMainLooper();

        ((EditText) act.findViewById(R.id.et_feedmore)).setText("Lounge map is wrong");
        ((EditText) act.findViewById(R.id.et_phonenumber)).setText("13800138000");
        act.findViewById(R.id.tv_commit).performClick();
        backend.await(1);
        // Exactly one request: the refused empty submit sent nothing.
        assertEquals(1, backend.requests.size());
        String body = backend.bodyOf("addSuggestion");
        // userId comes from SpUtil (42), not from any field on the screen; the body doubles as the
        // failure message.
        assertTrue(body, body.contains("\"suggestions\":\"Lounge map is wrong\"")
                && body.contains("\"contactInfo\":\"13800138000\"") && body.contains("\"userId\":\"42\""));
        // The screen finishes after the server answers true.
        assertTrue(act.isFinishing());
    }
}
