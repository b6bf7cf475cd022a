/*
 * Shows a web page in a WebView and closes the screen when navigation reaches an exit URL.
 * onCreate sets the layout and calls init, then initView, which sets up the settings and both
 * clients. Only after that does initData tag the user agent and URL and start the first load. The
 * chrome client hides the loader at full progress. The view client routes payment links, hands app
 * schemes to the system and shows a retry screen on a main-frame timeout.
 */
package com.zenmevio.atline.page.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * @des: 打开网页
 */
public class CtripWebAct extends BaseWebView {

    @BindView(R.id.wv_web)
    WebView webView;

    /**
     * Tagged start URL set in initData; the retry button reloads it as it is.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web);
        init(this);
        initView();
        initData();
    }

    public void initData() {
        // With no extras nothing is loaded and the loader shown by initView is left up; a blank or
        // missing 'url' closes the screen instead.
        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url");
            if (StrUtil.isBlank(mUrl)) {
                finish();
                return;
            }
            String agentStr = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(agentStr + " zenmevio_app");
            mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + "agent=zenmevio_app";
            LogUtil.d("webview Url: " + mUrl);
            webView.loadUrl(mUrl);
            VdsAgent.loadUrl(webView, mUrl);
        }
    }

    public void initView() {
        showLongding(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);//设置为默认大小

        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                String url = view.getUrl();
                // Same exit test as shouldOverrideUrlLoading, run on the current URL at each
                // progress update: the exact home URL, or any URL containing the flight index
                // path.
                if (url != null && (url.equals("https://www.zenmevio.com/") || url.contains("https://m.ctrip.com/html5/flight/swift/index"))) {
                    webView.loadUrl("about:blank");
                    VdsAgent.loadUrl(webView, "about:blank");
                    finish();
                } else {
                    super.onProgressChanged(view, newProgress);
                    // On a non-exit page the loader is hidden once progress reaches 100.
                    if (newProgress == 100) {
                        hideLongding();
                    }
                }
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webView, chromeClient);
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading url: " + url);
                // Returning true keeps the WebView from loading the exit URL at all.
                if (url.equals("https://www.zenmevio.com/") || url.contains("https://m.ctrip.com/html5/flight/swift/index")) {
                    webView.stopLoading();
                    finish();
                    return true;
                } else {
                    try {
                        // The payment URL is loaded again with a Referer header. True is returned
                        // so the WebView does not also load it without the header.
                        if (url.startsWith("https://wx.tenpay.com/")) {
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", "https://secure.ctrip.com");
                            view.loadUrl(url, extraHeaders);
                            VdsAgent.loadUrl(view, url, extraHeaders);
                            return true;
                        } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }
                // Any other URL falls to the default handling, under which the WebView loads it in
                // place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            //连接超时的处理
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Codes are the WebViewClient ERROR_ constants; -8 is ERROR_TIMEOUT.
                int code = error.getErrorCode();
                LogUtil.d("onReceivedError" + view.getUrl() + " errCode: " + code);
                // Only error -8 on the main frame swaps in the retry screen. Any other error leaves
                // the page and loader as they are.
                if (code == -8 && request.isForMainFrame()) {
                    hideLongding();
                    LogUtil.d("onReceivedError view: " + view.getUrl());
                    // The view is blanked and hidden so the failed page stays out of sight behind
                    // the retry screen.
                    webView.loadUrl("about:blank");
                    VdsAgent.loadUrl(webView, "about:blank");
                    webView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(webView, View.GONE);
                    // Retrying restores the view and loader before reloading mUrl. mUrl already
                    // carries the agent parameter, so it is not added twice.
                    showErrNetwork(v -> { //重新加载
                        VdsAgent.lambdaOnClick(v);
                        webView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(webView, View.VISIBLE);
                        showLongding(true);
                        hideErrNetwork();
                        webView.loadUrl(mUrl);
                        VdsAgent.loadUrl(webView, mUrl);
                    });
                }
            }

            // Every certificate error is cancelled; nothing here hides the loader or offers a
            // retry.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }
        });
    }
}
