/*
 * Checks that fragments come back right after their screen is rebuilt. Each fragment goes through
 * the same path: it is added to a bare FragmentActivity under the tag "f", the activity is
 * recreated, and the fragment found under that tag afterwards is examined. The dialogs must show
 * the text, or open the link, they were built with. The airport notice must not be found at all.
 * The shop list must ask the backend only for the category it was given.
 */
package com.zenmevio.atline.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.dialog.AlertDia;
import com.zenmevio.atline.page.home.IndexShopListFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A rotation or a process restore rebuilds the fragments of a screen through their no-argument
 * constructors: each rebuilt one still shows, or asks for, what it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class RebuiltFragmentsTest {

    /** Adds the fragment to a screen, rebuilds the screen and returns what stands in its place. */
    private static Fragment rebuilt(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment below is
        // added to a running screen.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so it is already in the manager when the screen is
        // rebuilt.
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Recreating saves the state, destroys this activity and makes a new one that rebuilds its
        // fragments from the saved state.
        host.recreate();
        // Runs the work that was posted to the main thread during the rebuild, before the fragment
        // is looked up.
        ShadowLooper.idleMainLooper();
        // Gives null when the rebuilt screen holds no fragment tagged "f", which is the case the
        // airport notice expects.
        return host.get().getSupportFragmentManager().findFragmentByTag("f");
    }

    private static String text(Fragment fragment, int id) {
        // If the fragment made no view, or the view has no such id, the call fails with a
        // NullPointerException, and the test fails with it.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsKeepWhatTheyShow() {
        assertEquals("Gate changed", text(rebuilt(new AlertDia("Gate changed")), R.id.tv_msg));

        HttpResObj refused = new HttpResObj();
        refused.setErrMsg("Card refused");
        assertEquals("Card refused", text(rebuilt(new DialogPayErrorFragment(refused)), R.id.tv_mag));

        Fragment ad = rebuilt(new DialogHomeAdFragment("ad.png", "/promo"));
        // The click must start an activity: if none was started, getNextStartedActivity gives null
        // and the check below fails with a NullPointerException.
        ad.getView().findViewById(R.id.content_view).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").endsWith("/promo"));

        // the listener stays with the screen that asked, so the rebuilt question closes
        assertNull(rebuilt(new DialogAirPortnoticeFragment("Pudong", new DialogAirPortnoticeFragment.AirportClickListener() {
            @Override
            public void isOk(Dialog dialog) {
            }

            @Override
            public void isCancel(Dialog dialog) {
            }
        })));
    }

    @Test
    public void rebuiltShopListAsksForItsOwnCategory() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            rebuilt(new IndexShopListFrg("3"));
            backend.await(2);
            // The count is exact, so a third request also fails the test.
            assertEquals(2, backend.requests.size());
            // Passing the body as the message shows which request carried another category.
            for (String r : backend.requests) assertTrue(r, r.contains("\"storeCategory\":\"3\""));
        } finally {
            // In finally, so the backend is shut down even when an assertion throws.
            backend.shutdown();
        }
    }
}
