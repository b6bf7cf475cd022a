/*
 * Opens a bottom-sheet dialog holding a DWebView, registers a BridgeApi object for page scripts,
 * configures the web settings and loads the given URL.
 */
package com.zenmevio.atline.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.page.webview.BridgeApi;

import wendu.dsbridge.DWebView;

public class ShowWebTools {
    /**
     * 外层webView
     *
     * @param context
     * @param url
     */
    public static void showWeb(Context context, String url) {
        // A new dialog is built per call and no reference to it is kept here.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.layout_show_web);
        bottomSheetDialog.setCancelable(false);//禁用返回键
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Consuming KEYCODE_BACK keeps back presses from closing it, since the touch-outside
        // setting makes the dialog cancelable again.
        bottomSheetDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        LottieAnimationView lavLoading = bottomSheetDialog.findViewById(R.id.lavLoading);
        DWebView xWebView = bottomSheetDialog.findViewById(R.id.web);


        // context must be a FragmentActivity or this cast throws; the bridge is registered before
        // loadUrl so page scripts can reach it from the start.
        xWebView.addJavascriptObject(new BridgeApi((FragmentActivity) context, xWebView, lavLoading), null);

        // JavaScript must be enabled for the page to call the bridge object.
        xWebView.getSettings().setJavaScriptEnabled(true);
        xWebView.getSettings().setDomStorageEnabled(true);
        xWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        xWebView.getSettings().setBlockNetworkImage(false);

        xWebView.getSettings().setBlockNetworkLoads(false);

        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        xWebView.getSettings().setUseWideViewPort(true);
        xWebView.getSettings().setSupportZoom(true);
        xWebView.getSettings().setLoadWithOverviewMode(true);

        xWebView.getSettings().setTextZoom(100);//禁用系统字体影响


        xWebView.loadUrl(url);
        bottomSheetDialog.show();
        VdsAgent.showDialog((Dialog) bottomSheetDialog);
    }
}
