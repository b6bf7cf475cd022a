/*
 * Builds CtripWebAct from a url extra, then reads the platform WebView's shadow to check the
 * loaded url and user agent. The test calls the activity's WebViewClient.shouldOverrideUrlLoading
 * directly, as the web view would on navigation, first with a payment url and then with the exit
 * url. Both return true, meaning the activity handles the url itself: it reloads the first with a
 * Referer header and closes on the second.
 */
package com.zenmevio.atline.page.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmevio.atline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 41: the Ctrip page loads its url marked with the app agent, reloads WeChat pay pages with
 * the Ctrip referer, and closes on the exit url.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripWebActTest {

    @Test
    public void loadsUrlWithAgentAndPayPageWithCtripReferer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripWebAct.class)
                .putExtra("url", "https://m.ctrip.com/webapp/flight?from=app");
        CtripWebAct act = Robolectric.buildActivity(CtripWebAct.class, intent).setup().get();
        WebView web = act.findViewById(R.id.wv_web);
        ShadowWebView shadow = shadowOf(web);
        // The url already has a query, so the marker is joined with "&": from=app becomes
        // from=app&agent=zenmevio_app.
        assertEquals("https://m.ctrip.com/webapp/flight?from=app&agent=zenmevio_app", shadow.getLastLoadedUrl());
        // The default agent string is kept and the marker is added at its end after a space.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" zenmevio_app"));

        WebViewClient client = shadow.getWebViewClient();
        // True means the web view does not load the url itself; the activity loads it again with
        // extra headers.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/pay?id=1"));
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?id=1", shadow.getLastLoadedUrl());
        // The shadow keeps the headers of the last loadUrl(url, headers) call.
        assertEquals("https://secure.ctrip.com", shadow.getLastAdditionalHttpHeaders().get("Referer"));
        assertFalse(act.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.ctrip.com/html5/flight/swift/index?x=1"));
        assertTrue(act.isFinishing());
    }
}
