/*
 * Opens DSBridgeWeb on a url served by a TestBackend and drives it as page JavaScript would. js
 * invokes the "_dsbridge" interface's call(name, args) by reflection with the fixed callback "cb",
 * idles the main looper and returns the last script the web view evaluated, which answer unwraps
 * into the JSON the page receives. Started screens are read from the application shadow, backend
 * requests from TestBackend and storage from SpUtil. setUp gives each test a fresh backend and
 * activity. One test swaps in a shadow for MobclickAgent to record analytics calls, and another
 * calls the CCBSDK interface and the keyboard methods directly.
 */
package com.zenmevio.atline.page.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.view.DialogNoUseFragment;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;
import com.zenmevio.atline.page.map.RouteAct;
import com.zenmevio.atline.page.mine.coupon.ProductsListAct;
import com.zenmevio.atline.page.rnmode.RnActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Job 41: the H5 page loads its url, and the handlers its JavaScript calls through the bridge
 * reach their screen or answer the page's callback. Job 24: the CCB card page's result opens
 * /okCardResult. Job 46: the page's analytics calls reach Umeng.
 */
@RunWith(RobolectricTestRunner.class)
public class DSBridgeWebTest {
    /** Records what the app hands to Umeng's analytics. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Shadow methods are static, so the record is static too and persists across tests; the
         * test that reads it clears it first.
         */
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected static void onPageStart(String page) {
            sent.add("in " + page);
        }

        @Implementation
        protected static void onEventObject(Context context, String eventId, Map<String, Object> map) {
            // A TreeMap sorts the keys, so the printed map is stable for comparison: a map holding
            // seat=3A prints as {seat=3A}.
            sent.add(eventId + " " + new TreeMap<>(map));
        }
    }

    private TestBackend backend;
    private DSBridgeWeb act;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        // The backend comes first because the page's url is built from its server.
        backend = new TestBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSBridgeWeb.class)
                .putExtra("url", backend.server.url("/web/page?x=1").toString());
        act = Robolectric.buildActivity(DSBridgeWeb.class, intent).setup().get();
        web = shadowOf((WebView) act.findViewById(R.id.webview));
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** What the page's JavaScript does: _dsbridge.call(name, {data, callback:"cb"}); returns the JS run in answer. */
    private String js(String name, JSONObject data) throws Exception {
        Object bridge = web.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The outer JSON holds "data" as a string of the inner JSON plus the callback name, so an
        // empty data object is sent as {"data":"{}","callback":"cb"}.
        call.invoke(bridge, name, new JSONObject().put("data", data.toString()).put("callback", "cb").toString());
        // Idling runs answers that handlers post to the main thread, so they are evaluated before
        // the script is read.
        ShadowLooper.idleMainLooper();
        // This is the last script evaluated at all; a handler that answers nothing leaves an
        // earlier call's script in place.
        return web.getLastEvaluatedJavascript();
    }

    /** The JSON text that cb("...") hands the page. */
    private static JSONObject answer(String script) throws Exception {
        assertTrue(script, script.startsWith("cb(") && script.endsWith(")"));
        // The text inside cb(...) is a quoted JSON string; JSONTokener unescapes it and its
        // content is parsed again as an object, so cb("{\"result\":1}") gives {"result":1}.
        return new JSONObject((String) new JSONTokener(script.substring(3, script.length() - 1)).nextValue());
    }

    private Intent next() {
        // Each call removes one started intent in launch order, so the tests read them in the
        // order the calls were made.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadsTheUrlAndOpenPageReachesItsScreens() throws Exception {
        // startsWith is used because the loaded url may carry more after the agent marker.
        assertTrue(web.getLastLoadedUrl().startsWith(backend.server.url("/web/page?x=1") + "&agent=zenmevio_app"));

        String shop = new JSONObject().put("name", "Gate Cafe").put("latitude", 31.1).put("longitude", 121.8).put("floor", "F2").toString();
        // The shop's details travel as a string inside params and must reach RouteAct intact in
        // its shopInfo extra.
        js("AirportOpenPage", new JSONObject().put("pageName", "map").put("params", shop));
        Intent route = next();
        assertEquals(RouteAct.class.getName(), route.getComponent().getClassName());
        JSONObject shopInfo = new JSONObject(route.getStringExtra("shopInfo"));
        assertEquals("Gate Cafe", shopInfo.getString("name"));
        assertEquals("F2", shopInfo.getString("floor"));

        js("AirportOpenPage", new JSONObject().put("pageName", "goodsList")
                .put("params", new JSONObject().put("couponId", "c7").toString()));
        Intent goods = next();
        assertEquals(ProductsListAct.class.getName(), goods.getComponent().getClassName());
        assertEquals("c7", goods.getStringExtra("couponId"));

        js("AirportOpenPage", new JSONObject().put("pageName", "web")
                .put("params", new JSONObject().put("url", "https://h5.example/a").put("title", "A").toString()));
        Intent common = next();
        assertEquals(CommonWebAct.class.getName(), common.getComponent().getClassName());
        assertEquals("https://h5.example/a", common.getStringExtra("url"));
    }

    @Test
    public void tokenAndAuthCodeAnswerThePage() throws Exception {
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "u1");
        // The token answer comes from SpUtil with no request made.
        JSONObject token = answer(js("AirportToken", new JSONObject()));
        assertEquals(1, token.getInt("result"));
        assertEquals("tk1", token.getString("token"));

        backend.ok("getCtripAuthCode", "\"auth-9\"");
        SpUtil.put("openId", "open-1");
        // The auth code is answered only after the backend request completes, so the answer is
        // read after the wait rather than from js's return value.
        js("AirportAuthCode", new JSONObject());
        backend.await(1);
        assertTrue(backend.bodyOf("getCtripAuthCode").contains("open-1"));
        JSONObject auth = answer(web.getLastEvaluatedJavascript());
        assertEquals("auth-9", auth.getString("AuthCode"));
        assertEquals("1", auth.getString("result"));
    }

    @Test
    public void publicJumpOpensRnPagesAndWebPagesOnTheWebHost() throws Exception {
        // A path with the RN config query opens RnActivity with the url passed on unchanged.
        String rn = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderDetail";
        js("airportPublicJump", new JSONObject().put("url", rn));
        Intent page = next();
        assertEquals(RnActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(rn, page.getStringExtra("url"));

        // A relative path is resolved against the /web/ base: couponsDetail?id=3 becomes the
        // server's /web/couponsDetail?id=3.
        js("airportPublicJump", new JSONObject().put("url", "couponsDetail?id=3"));
        assertEquals(backend.server.url("/web/couponsDetail?id=3").toString(), next().getStringExtra("url"));
        // A full url inside the query does not make the jump absolute; the path is still resolved
        // against the /web/ base.
        js("airportPublicJump", new JSONObject().put("url", "couponsDetail?back=https://h5.example/c"));
        assertEquals(backend.server.url("/web/couponsDetail?back=https://h5.example/c").toString(), next().getStringExtra("url"));
        // An absolute url opens another DSBridgeWeb on that url.
        js("airportPublicJump", new JSONObject().put("url", "https://h5.example/b"));
        Intent web = next();
        assertEquals(DSBridgeWeb.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/b", web.getStringExtra("url"));
    }

    @Test
    public void deletedStorageKeyIsGone() throws Exception {
        js("AirportSetNativeStorage", new JSONObject().put("key", "seat").put("data", "3A"));
        js("AirportDeleteNativeStorage", new JSONObject().put("key", "seat").put("data", "3A"));
        // After the key is deleted, the read answers an empty string in "data" rather than the old
        // value.
        assertEquals("", answer(js("AirportGetNativeStorage", new JSONObject().put("key", "seat"))).getString("data"));
    }

    @Test
    public void theKeyboardLeavesThePageTheRestOfTheScreen() {
        int screen = act.getResources().getDisplayMetrics().heightPixels;
        // The web view's height becomes the screen height minus the keyboard; on a 1920-pixel
        // screen that gives 1120.
        act.keyBoardShow(800);
        assertEquals(screen - 800, act.findViewById(R.id.webview).getLayoutParams().height);
        act.keyBoardHide();
        // Hiding sets the full screen height as a number, not a match-parent constant.
        assertEquals(screen, act.findViewById(R.id.webview).getLayoutParams().height);
    }

    @Test
    public void aPaymentIsCheckedWithNoStoredConfig() throws Exception {
        // The stored order number must reach the trade query's body.
        SpUtil.put("pay_data", "{\"orderNo\":\"W1\",\"tradeNo\":\"T1\"}");
        backend.ok("queryThirdPayTradeInfo", "{\"tradeStatus\":1}");
        // Posting the pay result event makes the activity query the trade, so the test waits on
        // that request.
        EventBusUtil.post(new PayResultEvent(1, 1));
        backend.awaitRequests("queryThirdPayTradeInfo");
        assertTrue(backend.bodyOf("queryThirdPayTradeInfo").contains("\"orderNo\":\"W1\""));
        // The stored payment data is cleared to an empty string once checked.
        assertEquals("", SpUtil.get("pay_data"));
    }

    @Test
    public void blankToastStillAnswersThePage() throws Exception {
        // Even an empty message gets an answer, with result 0.
        assertEquals(0, answer(js("AirportToast", new JSONObject().put("msg", ""))).getInt("result"));
    }

    @Test
    public void despairBouncedShowsTheUnusableDialog() throws Exception {
        js("airportDespairBounced", new JSONObject().put("msg", "stop"));
        // The dialog is found under its class's simple name as the fragment tag.
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag(DialogNoUseFragment.class.getSimpleName()));
    }

    @Test
    public void ccbCardResultOpensTheResultPageAndCloses() throws Exception {
        CCBJavaScriptInterface ccb = (CCBJavaScriptInterface) web.getJavascriptInterface("CCBSDK");
        ccb.onSDKExecutor("SUCCESS=Y&ORDERID=o1");
        Intent result = next();
        assertEquals(DSBridgeWeb.class.getName(), result.getComponent().getClassName());
        // The card result string is appended as the query of /web/okCardResult on the page's
        // server.
        assertEquals(backend.server.url("/web/okCardResult?SUCCESS=Y&ORDERID=o1").toString(), result.getStringExtra("url"));
        assertTrue(act.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.umeng.analytics.MobclickAgent", shadows = ShadowMobclickAgent.class)
    public void ubtPageInAndEventReachUmeng() throws Exception {
        ShadowMobclickAgent.sent.clear();
        assertEquals(1, answer(js("AirportUbtPageIn", new JSONObject().put("pageID", "FlightList"))).getInt("result"));
        // The event's JSON string is turned into a map, which the shadow records as SeatTap
        // {seat=3A}.
        js("AirportUbtEvent", new JSONObject().put("eventID", "SeatTap").put("event", "{\"seat\":\"3A\"}"));
        assertEquals(Arrays.asList("in FlightList", "SeatTap {seat=3A}"), ShadowMobclickAgent.sent);
    }
}
