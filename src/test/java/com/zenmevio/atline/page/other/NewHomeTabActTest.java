/*
 * Starts the home tabs against a fake backend that answers the update and user-protocol requests,
 * and checks two behaviours. The privacy dialog is shown until its agree button is tapped and is
 * absent on the next start. A mandatory update reply leads to an update screen with no cancel
 * button. start builds the activity and waits for a named request, so its reply is in place before
 * the checks.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 3 and 4: the tab host asks for updates, opens the update screen for a mandatory one, and
 * shows the privacy consent until the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTabActTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The default update reply is type 0. The protocol content holds the placeholders <U> and
        // <P>, which the reply also gives as userProtocol and privateProtocol.
        backend = new TestBackend()
                .ok("getupdatedate", "{\"appUpdateType\":0}")
                .ok("getUserProtocol", "{\"title\":\"Terms\",\"content\":\"Read <U> and <P>.\","
                        + "\"userProtocol\":\"<U>\",\"privateProtocol\":\"<P>\"}");
    }

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    /**
     * awaited names the request whose reply the caller checks next.
     */
    private NewHomeTabAct start(String awaited) throws Exception {
        NewHomeTabAct act = Robolectric.buildActivity(NewHomeTabAct.class).setup().get();
        backend.awaitRequests(awaited);
        return act;
    }

    @Test
    public void privacyConsentShownUntilAgreed() throws Exception {
        // Nothing has been agreed yet in this test, so the dialog is expected under the tag
        // privacyFragment.
        NewHomeTabAct act = start("getUserProtocol");
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("privacyFragment");
        View view = dialog.getView();
        assertEquals("Terms", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        view.findViewById(R.id.tv_yes).performClick();
        // Drains the looper so the dialog's dismissal is committed before the fragment lookup.
        ShadowLooper.idleMainLooper();
        assertEquals("true", SpUtil.get("privacy_first_show"));
        assertNull(act.getSupportFragmentManager().findFragmentByTag("privacyFragment"));

        // A second home, started in the same test, must find the consent already stored.
        NewHomeTabAct again = start("getupdatedate");
        backend.await(backend.requests.size());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("privacyFragment"));
    }

    @Test
    public void mandatoryUpdateOpensUpdateScreenWithoutCancel() throws Exception {
        SpUtil.put("privacy_first_show", "true");
        // The mandatory reply is registered after setUp's default reply for the same request.
        backend.ok("getupdatedate", "{\"appUpdateType\":2,\"appUpdateTitle\":\"New 3.0\",\"appUpdateContent\":\"Fixes\"}");
        start("getupdatedate");
        // Other screens may be started first, so started intents are skipped until the update
        // screen's intent is found.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !AppUpdateAct.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Built from the captured intent, which carries the update reply.
        AppUpdateAct update = Robolectric.buildActivity(AppUpdateAct.class, next).setup().get();
        assertEquals("New 3.0", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        // A mandatory update hides the cancel button.
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel_button).getVisibility());
    }
}
