/*
 * Calls the JavaScript interface registered as "_sdk_nav" on VrActivity's web view directly, as
 * the page would, and reads the results from Robolectric shadows: loaded url, evaluated script,
 * title view and started activities. A second VrActivity is built from the intent the first one
 * started for a result, and its result is handed back by hand through receiveResult, since
 * Robolectric does not pass results between the two.
 */
package com.zenmevio.atline.page.vrmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zenmevio.atline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 39: VR navigation's page bridge: the page names the screen, opens a page for a result, and
 * that page's result reaches the first page's JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidToJsTest {

    /**
     * The layout's web view is not the platform class; getView yields the android.webkit.WebView
     * that shadowOf needs.
     */
    private static ShadowWebView web(VrActivity act) {
        return shadowOf((android.webkit.WebView) ((WebView) act.findViewById(R.id.web_vr)).getView());
    }

    private static AndroidToJs bridge(VrActivity act) {
        return (AndroidToJs) web(act).getJavascriptInterface("_sdk_nav");
    }

    private static String title(VrActivity act) {
        return ((TextView) act.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void pageSetsTitleOpensAPageAndGetsItsResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VrActivity.class).putExtra("web_url", "https://vr.example/list");
        VrActivity list = Robolectric.buildActivity(VrActivity.class, intent).setup().get();
        assertEquals("https://vr.example/list", web(list).getLastLoadedUrl());
        bridge(list).setTitle("Gate B");
        // The title is read only after idling, so any update setTitle posts to the main looper has
        // reached the view.
        ShadowLooper.idleMainLooper();
        assertEquals("Gate B", title(list));

        // The JSON argument carries both the new screen's title and its url.
        bridge(list).startActivityForResult("{\"title\":\"Shop\",\"web_url\":\"https://vr.example/shop\"}");
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        VrActivity shop = Robolectric.buildActivity(VrActivity.class, opened.intent).setup().get();
        assertEquals("Shop", title(shop));
        assertEquals("https://vr.example/shop", web(shop).getLastLoadedUrl());

        // The argument is a JavaScript expression, already quoted, and it arrives verbatim in the
        // first page's call: 'seat 3' becomes javascript:set_result('seat 3').
        bridge(shop).finishWithResult("'seat 3'");
        assertTrue(shop.isFinishing());
        // Passing the opened intent with the second screen's result code and data makes the first
        // activity run its result handling.
        shadowOf(list).receiveResult(opened.intent, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        assertEquals("javascript:set_result('seat 3')", web(list).getLastEvaluatedJavascript());
    }
}
