/*
 * Shows a customer-service web page in a WebView under a title bar whose call icon dials a service
 * number, and sends the page's file-upload requests to the system image picker. onCreate inflates
 * the layout, then initView configures the WebView and its chrome client before initData reads the
 * title, phone and URL extras and loads the page. The chrome client hides the progress dialog at
 * 100 percent and stores the page's file callback. onActivityResult later hands the picked Uris
 * back through that callback and clears it, so each page request is answered once.
 */
package com.zenmevio.atline.page.webview;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseWebView;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.util.ServiceUtil;

/**
 * 服务中心使用的WebView
 */
public class ServiceWebAct extends BaseWebView {
    /**
     * Assigned by the generated binding class from the wv_web view and set back to null by its
     * unbind.
     */
    @BindView(R.id.wv_web)
    WebView webView;

    @BindView(R.id.bar)
    LinearLayout bar;
    private String mTitle;
    private String mUrl;
    /**
     * Number the title bar's call icon dials, chosen in initData from the phone extra, then the
     * server config, then a fixed default.
     */
    private String phone;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback WebView passed to onShowFileChooser, held until the picker returns and then
     * answered and cleared in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that matches the chooser launched in openImageChooserActivity to its result in
     * onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web);
        init(this);
        // initView runs before initData so JavaScript, DOM storage and the chrome client are
        // already set when initData makes the first loadUrl call.
        initView();
        initData();
    }

    public void initData() {

        if (getIntent().getExtras() != null) {
            // A blank or missing title extra falls back to a default service-center title, so when
            // extras exist mTitle is never blank and the bar below is always shown.
            mTitle = StrUtil.isBlank(getIntent().getExtras().getString("title"))
                    ? "客服中心"
                    : getIntent().getExtras().getString("title");

            ResSysConfig config = ServiceUtil.getConfig();
            // Precedence runs from the phone extra to the configured service number to a fixed
            // default, so no extra plus a blank config value gives the default.
            phone = StrUtil.isBlank(getIntent().getExtras().getString("phone"))
                    ? (StrUtil.isBlank(config.getServiceTel()) ? "4001234567" : config.getServiceTel())
                    : getIntent().getExtras().getString("phone");
            if (!StrUtil.isBlank(mTitle)) {
                bar.setVisibility(View.VISIBLE);
                initBar(mTitle, R.mipmap.ic_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the phone field at click time, so it dials whatever
                        // initData stored.
                        AndroidUtil.sendPhone(getActivity(), phone);
                    }
                });
            }

        }
        if (getIntent().getExtras() != null) {
            // A blank url extra falls back to ServiceUtil's service URL, and with no extras at all
            // nothing is loaded.
            mUrl = StrUtil.isBlank(getIntent().getExtras().getString("url")) ? ServiceUtil.getServiceUrl() : getIntent().getExtras().getString("url");
            LogUtil.d("webview Url: " + mUrl);
            webView.loadUrl(mUrl);
        }
    }

    public void initView() {
        /** 显示进度条 **/
        DialogUtil.getInstance().showDialog(getActivity());

        /** 支持javascript **/
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets a page served over https load http subresources as well.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        /** 设置网页缩放比例 **/
        webView.getSettings().setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.d("onProgressChanged: " + newProgress);
                // Only an exact value of 100 dismisses the dialog that initView opened, so a load
                // that stops short leaves it showing.
                if (newProgress == 100) {
                    DialogUtil.getInstance().dismissDialog();
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.d("onShowFileChooser:" + fileChooserParams.getMode());
                // Keeps the page's callback until the picker result arrives, and returning true
                // tells WebView that this callback will be invoked later.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Ignores the result when no page is waiting, for example when the callback was
            // already answered.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled or data-less result becomes null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @SuppressWarnings("null")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or missing data, and WebView reads a null array as no file chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selections arrive as ClipData items, and each item's Uri is copied in
                // order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces the ClipData array, so when both are present
                // only that single Uri is returned.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after answering so the next onShowFileChooser starts fresh and this callback is
        // not called a second time.
        uploadMessageAboveL = null;
    }
}
