/*
 * Opens PersonalDetailsAct for a user with WeChat bound and taps the WeChat row twice. The confirm
 * dialog is answered first with cancel and then with unbind, and the requests are checked after
 * each.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Unbinding WeChat asks first (NoticeDialogUtil): "取消" only closes the question, "解绑" unbinds
 * and reloads the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActUnbindTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void unbindWeChatAsksFirst() throws Exception {
        // cancelUserAccountRelation answers with JSON null, which the screen still treats as
        // success.
        backend = new TestBackend().ok("personalData", "{\"hasBindWeChat\":true,\"nickname\":\"n\"}")
                .ok("cancelUserAccountRelation", "null");
        SpUtil.put("token", "tk");
        SpUtil.put("userId", "7");
        PersonalDetailsAct act = Robolectric.buildActivity(PersonalDetailsAct.class).setup().get();
        backend.await(1);

        act.findViewById(R.id.con_wechat).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits only for the count already reached, then checks that cancel sent nothing.
        backend.await(backend.requests.size());
        assertFalse(ask.isShowing());
        // bodyOf gives null for a request never sent.
        assertNull(backend.bodyOf("cancelUserAccountRelation"));

        act.findViewById(R.id.con_wechat).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("解绑", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Counted after the dialog opens, so before + 2 covers the unbind request and the profile
        // reload.
        int before = backend.requests.size();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.await(before + 2);
        assertFalse(ask.isShowing());
        // The WeChat row sends type 1.
        assertTrue(backend.bodyOf("cancelUserAccountRelation").contains("\"type\":1"));
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
        // The reload is the last request; entries start with the request name and a space.
        assertTrue(backend.requests.get(backend.requests.size() - 1).startsWith("personalData "));
    }
}
