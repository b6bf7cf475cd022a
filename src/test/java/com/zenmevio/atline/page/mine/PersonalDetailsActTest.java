/*
 * Opens PersonalDetailsAct with a stored login and drives the edit screens it starts for a result,
 * handing each result back with receiveResult. setUp registers a profile and a successful
 * modifyUserDetail. Tests re-register personalData to change what the reload returns, or to fail
 * it with a code. The last two tests fail the first load, with -1 and with -5.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.login.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 16: the profile shows the server's data; a nickname edited on NicknameAct is saved through
 * modifyUserDetail and shown again from the server, and so is an e-mail edited on SetEMailAct. Job 13: an expired session (-5) on a page's
 * request clears the login and opens LoginAct.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "42");
        // Answers shared by every test; a test's own ok or fail for personalData takes the place
        // of this one.
        backend = new TestBackend()
                .ok("personalData", "{\"nickname\":\"Old\",\"mobile\":\"13800138000\",\"gender\":1}")
                .ok("modifyUserDetail", "true");
    }

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks before Robolectric drops the queue
        backend.shutdown();
    }

    @Test
    public void editedNicknameIsSavedAndShown() throws Exception {
        PersonalDetailsAct act = Robolectric.buildActivity(PersonalDetailsAct.class).setup().get();
        backend.await(1);
        TextView nickname = act.findViewById(R.id.tv_nickname);
        assertEquals("Old", nickname.getText().toString());
        // The mobile 13800138000 is shown as its first three and last three digits with five stars
        // between: 138*****000.
        assertEquals("138*****000", ((TextView) act.findViewById(R.id.tv_phone_number)).getText().toString());

        act.findViewById(R.id.con_nick_name).performClick();
        // The edit screen is started for a result; its intent carries the current nickname, as the
        // field below shows.
        ShadowActivity.IntentForResult edit = shadowOf(act).getNextStartedActivityForResult();
        NicknameAct nick = Robolectric.buildActivity(NicknameAct.class, edit.intent).setup().get();
        EditText field = nick.findViewById(R.id.tv_nickname);
        assertEquals("Old", field.getText().toString());
        // Spaces around the name are trimmed: the request body holds New Name.
        field.setText("  New Name ");
        nick.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());

        // Re-registered before the result is handed back, so the reload after saving returns the
        // new name.
        backend.ok("personalData", "{\"nickname\":\"New Name\",\"mobile\":\"13800138000\"}");
        shadowOf(act).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        // Three requests: the first load, modifyUserDetail and the reload.
        backend.await(3);
        String body = backend.bodyOf("modifyUserDetail");
        assertTrue(body, body.contains("\"nickname\":\"New Name\"") && body.contains("\"userId\":\"42\""));
        assertEquals("New Name", nickname.getText().toString());
    }

    @Test
    public void editedMailIsSaved() throws Exception {
        PersonalDetailsAct act = Robolectric.buildActivity(PersonalDetailsAct.class).setup().get();
        backend.await(1);
        act.findViewById(R.id.con_mail).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(act).getNextStartedActivityForResult();
        SetEMailAct mail = Robolectric.buildActivity(SetEMailAct.class, edit.intent).setup().get();
        ((EditText) mail.findViewById(R.id.edt_mail)).setText("ann@example.com");
        mail.findViewById(R.id.tv_right).performClick();
        // Passes on whatever result code SetEMailAct set, rather than forcing RESULT_OK.
        shadowOf(act).receiveResult(edit.intent, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        // Two requests: the first load and modifyUserDetail.
        backend.await(2);
        String body = backend.bodyOf("modifyUserDetail");
        assertTrue(body, body.contains("\"email\":\"ann@example.com\""));
    }

    @Test
    public void qqRowWithoutProfileDoesNothing() throws Exception {
        // With code -1 the profile never loads, so the QQ row has no data to act on.
        backend.fail("personalData", -1, "busy");
        PersonalDetailsAct act = Robolectric.buildActivity(PersonalDetailsAct.class).setup().get();
        backend.await(1);
        int before = backend.requests.size();
        act.findViewById(R.id.con_qq).performClick();
        backend.await(before);
        assertEquals(before, backend.requests.size());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void expiredSessionClearsLoginAndOpensLogin() throws Exception {
        backend.fail("personalData", -5, "expired");
        PersonalDetailsAct act = Robolectric.buildActivity(PersonalDetailsAct.class).setup().get();
        backend.await(1);
        // After code -5, token and userId read back as empty strings.
        assertEquals("", SpUtil.get("token"));
        assertEquals("", SpUtil.get("userId"));
        // LoginAct is started on the application, not the activity, so it is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
