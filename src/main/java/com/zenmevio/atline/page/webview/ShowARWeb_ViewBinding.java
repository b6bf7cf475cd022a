/*
 * Binds six of ShowARWeb's view fields, among them the bridge web view, the error panel and the
 * loading animation, to views in its layout, and sets them all back to null on unbind. Each lookup
 * fails with the quoted field name if the id is absent or the view has another type.
 */
package com.zenmevio.atline.page.webview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atline.R;

import wendu.dsbridge.DWebView;

public class ShowARWeb_ViewBinding implements Unbinder {
  private ShowARWeb target;

  public ShowARWeb_ViewBinding(ShowARWeb target) {
    // Without a source view, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShowARWeb_ViewBinding(ShowARWeb target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", DWebView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lavLoading, "field 'lavLoading'", LottieAnimationView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowARWeb target = this.target;
    // Unbinding again after the target has been cleared throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.webView = null;
    target.llError = null;
    target.lavLoading = null;
    target.rootView = null;
  }
}
