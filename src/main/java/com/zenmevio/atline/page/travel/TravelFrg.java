/*
 * Shows one H5 page in a web view with the JS bridge attached. It loads the URL given to
 * newInstance as soon as the view is built, or, when lazyLoad is set, the first time the fragment
 * becomes visible. onCreateView, setUserVisibleHint and onDestroyView share the loaded flag, so
 * each created view loads its page once and a rebuilt view loads it again. A loading animation
 * covers the page until a load finishes.
 */
package com.zenmevio.atline.page.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.page.webview.BridgeApi;

import wendu.dsbridge.DWebView;

/**
 * H5 page of a tab (mall, explore) or of TravelAct, in the app's web view with the JS bridge.
 * With lazyLoad set, the page loads when the fragment is first shown.
 */
public class TravelFrg extends BaseFry {
    @BindView(R.id.webview)
    DWebView webView;
    @BindView(R.id.lavLoading)
    LottieAnimationView lavLoading;

    /**
     * Must be set before onCreateView runs, because it is read only there.
     */
    public boolean lazyLoad;
    private String url;
    /**
     * True once loadUrl has been called for the current view. onDestroyView resets it.
     */
    private boolean loaded;

    public static TravelFrg newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        TravelFrg fragment = new TravelFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_travel, container, false);
        init(this, view, "TravelFrg");
        url = getArguments().getString("url");
        initView();
        // When not lazy, the page loads now. When lazy, it loads now only if the fragment is
        // already marked visible; otherwise setUserVisibleHint loads it later.
        if (!lazyLoad || getUserVisibleHint()) {
            loadPage();
        }
        return view;
    }

    private void initView() {
        webView.addJavascriptObject(new BridgeApi(getActivity(), webView, lavLoading), null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Fixed at 100 so that the system font-size setting does not rescale the page.
        webView.getSettings().setTextZoom(100);
        String userAgent = webView.getSettings().getUserAgentString();
        // The H5 page reads the status bar height from the user agent; a 72px bar, for example,
        // adds " zenmevio_app signalBarHeight=72".
        webView.getSettings().setUserAgentString(userAgent + " zenmevio_app signalBarHeight=" + BarUtil.getStatusBarHeight(getActivity()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lavLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView or after onDestroyView, when webView is null. In
        // that case onCreateView does the first load itself.
        if (isVisibleToUser && webView != null) {
            loadPage();
        }
    }

    private void loadPage() {
        // Prevents a second load when onCreateView and a visibility change both ask for one.
        if (loaded) return;
        loaded = true;
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A destroyed web view cannot be reused, so the field is nulled and loaded is cleared; a
        // recreated view binds a new web view and loads the page again.
        webView.destroy();
        webView = null;
        loaded = false;
    }
}
