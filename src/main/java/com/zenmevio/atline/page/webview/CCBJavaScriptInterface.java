/*
 * Bridge object for page JavaScript. When the page reports a payment result string, it opens
 * DSBridgeWeb on a result page built from that string and finishes the hosting activity.
 */
package com.zenmevio.atline.page.webview;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.base.Api;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class CCBJavaScriptInterface {

    private FragmentActivity mActivity;
    private DWebView mWebView;

    public CCBJavaScriptInterface(FragmentActivity mActivity, DWebView mWebView) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
    }

    /**
     * 支付结果
     */
    @JavascriptInterface
    public void onSDKExecutor(String s) {
        //处理付款结果
        LogUtil.e("---支付通知串：" + s);
        // s is appended unchanged after the '?', so it must already be query text. For example,
        // 'a=1&b=2' gives the okCardResult URL followed by '?a=1&b=2'.
        String url = Api.getWebUrl("/okCardResult?") + s;
        Map<String, String> parames = new HashMap<>();
        parames.put("url", url);
        AndroidUtil.intentAct(mActivity, DSBridgeWeb.class, parames);
        mActivity.finish();
        LogUtil.e("---支付通知串：" + url);
    }
}
