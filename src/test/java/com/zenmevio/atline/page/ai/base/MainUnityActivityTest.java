/*
 * Drives MainUnityActivity through UnityCallNative, as the scene would, and checks what each call
 * leads to. Data replies are read from UnityPlayer.SENT_MESSAGES, and screens from the
 * application's queue of started activities. Each test builds the activity with the same launch
 * data, whose airportCode and modelId come back in the AR data reply. Calls within a test run in
 * sequence, and some depend on state left by an earlier step, such as the stored token.
 */
package com.zenmevio.atline.page.ai.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.mine.coupon.MyCouponsAct;
import com.zenmevio.atline.page.other.AtlinPayActivity;
import com.zenmevio.atline.page.rnmode.RnActivity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 38: what the Unity AR scene calls reaches its screen (coupons only after login, the login
 * page before), and the scene's data requests are answered through UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class MainUnityActivityTest {

    /**
     * Pops the oldest intent started on the application, so each call consumes one intent and the
     * assertions must follow the order of the jumps.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void unityCallsReachScreensAndGetAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainUnityActivity.class)
                .putExtra("data", "{\"airportCode\":\"PVG\",\"floor\":\"F2\",\"modelId\":12,\"modelCode\":\"m12\"}");
        MainUnityActivity act = Robolectric.buildActivity(MainUnityActivity.class, intent).setup().get();

        // SENT_MESSAGES is static, so it is cleared here to make index 0 the reply to this call
        // rather than anything sent during setup.
        UnityPlayer.SENT_MESSAGES.clear();
        act.UnityCallNative("unityArMapData", "{\"hash\":\"h1\"}");
        String[] sent = UnityPlayer.SENT_MESSAGES.get(0);
        assertEquals("RecieveNative", sent[0]);
        assertEquals("SendARDataToUnity", sent[1]);
        // The reply payload merges the launch data with the call's own JSON, which is why
        // airportCode and modelId appear next to hash.
        JSONObject data = new JSONObject(sent[2]);
        assertEquals("PVG", data.getString("airportCode"));
        assertEquals(12, data.getInt("modelId"));
        assertEquals("h1", data.getString("hash"));

        // With no token stored, the coupon jump opens login; storing "token" before the same call
        // makes it open MyCouponsAct instead.
        act.UnityCallNative("jumpNative", "{\"pageName\":\"userCouponCenter\"}");
        assertEquals(LoginAct.class.getName(), next().getComponent().getClassName());
        SpUtil.put("token", "tk1");
        act.UnityCallNative("jumpNative", "{\"pageName\":\"userCouponCenter\"}");
        assertEquals(MyCouponsAct.class.getName(), next().getComponent().getClassName());

        act.UnityCallNative("jumpNative", "{\"pageName\":\"webView\",\"url\":\"https://ar.example/p\"}");
        Intent web = next();
        assertEquals(DSBridgeWeb.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ar.example/p", web.getStringExtra("url"));

        // An airportPublicJump url beginning with the RN config path goes to RnActivity with the
        // url passed on unchanged.
        String rn = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderListItem";
        act.UnityCallNative("commenCallNative", new JSONObject().put("methodName", "airportPublicJump")
                .put("param", new JSONObject().put("url", rn).toString()).toString());
        Intent page = next();
        assertEquals(RnActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(rn, page.getStringExtra("url"));

        act.UnityCallNative("unityCancle", "");
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPayJumpHandsOnItsWholeParams() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainUnityActivity.class)
                .putExtra("data", "{\"airportCode\":\"PVG\",\"floor\":\"F2\",\"modelId\":12,\"modelCode\":\"m12\"}");
        MainUnityActivity act = Robolectric.buildActivity(MainUnityActivity.class, intent).setup().get();
        // The sign value ends in '=' characters, so the check proves the whole text after
        // "params=" reaches the pay screen intact rather than being cut at an '='.
        String params = "{\"orderNo\":\"P1\",\"sign\":\"c2lnbg==\"}";
        act.UnityCallNative("commenCallNative", new JSONObject().put("methodName", "airportPublicJump")
                .put("param", new JSONObject().put("url", "pay?params=" + params).toString()).toString());
        Intent pay = next();
        assertEquals(AtlinPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(params, pay.getStringExtra("data"));
    }
}
