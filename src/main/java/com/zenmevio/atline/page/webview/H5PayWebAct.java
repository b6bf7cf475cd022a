/*
 * Shows a payment web page in a WebView, with a progress dialog from DialogUtil. onCreate sets the
 * layout and calls init, then initView, which opens the dialog and sets up the settings and
 * clients. initData then tags the user agent and URL and loads it. Progress updates only close the
 * dialog at 100, so exit URLs are caught only in shouldOverrideUrlLoading. Main-frame host lookup
 * failures and timeouts hide the page behind a retry screen that reloads mUrl.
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
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * @des: H5 支付网页
 */
public class H5PayWebAct extends BaseWebView {

    @BindView(R.id.wv_web)
    WebView webView;

    /**
     * Tagged URL from initData, reused by the retry handler.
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
        // Without extras nothing loads and the dialog opened in initView stays open; a blank 'url'
        // finishes the screen.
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
        // The dialog opens before any load starts and closes at progress 100 or on a handled
        // main-frame error.
        DialogUtil.getInstance().showDialog(getActivity());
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
                view.getUrl();
                super.onProgressChanged(view, newProgress);
                // No URL check happens here, so an exit URL reached without a
                // shouldOverrideUrlLoading call keeps the screen open.
                if (newProgress == 100) {
                    DialogUtil.getInstance().dismissDialog();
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
                // Returning true after finish keeps the WebView from loading the exit URL.
                if (url.equals("https://www.zenmevio.com/") || url.contains("https://m.ctrip.com/html5/flight/swift/index")) {
                    webView.stopLoading();
                    finish();
                    return true;
                } else {
                    try {
                        // Reloaded with a Referer header; returning true stops the WebView from
                        // also loading it without the header.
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
                // Other URLs use the default handling, so the WebView loads them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            //连接超时的处理
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // -2 is WebViewClient.ERROR_HOST_LOOKUP and -8 is ERROR_TIMEOUT.
                int code = error.getErrorCode();
                LogUtil.d("onReceivedError" + view.getUrl() + " errCode: " + code);
                // Codes -2 and -8 on the main frame show the retry screen. Other errors are only
                // logged.
                if ((code == -2 || code == -8) && request.isForMainFrame()) {
                    DialogUtil.getInstance().dismissDialog();
                    LogUtil.d("onReceivedError view: " + view.getUrl());
                    // Blanking then hiding the view keeps the failed page out of sight behind the
                    // retry screen.
                    webView.loadUrl("about:blank");
                    VdsAgent.loadUrl(webView, "about:blank");
                    webView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(webView, View.GONE);
                    // Retrying shows the view and dialog again, hides the error screen, and
                    // reloads mUrl, which already holds the agent parameter.
                    showErrNetwork(v -> { //重新加载
                        VdsAgent.lambdaOnClick(v);
                        webView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(webView, View.VISIBLE);
                        DialogUtil.getInstance().showDialog(getActivity());
                        hideErrNetwork();
                        webView.loadUrl(mUrl);
                        VdsAgent.loadUrl(webView, mUrl);
                    });
                }
            }

            // Every certificate error cancels the request; the dialog is not closed here.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }
        });
    }
}
