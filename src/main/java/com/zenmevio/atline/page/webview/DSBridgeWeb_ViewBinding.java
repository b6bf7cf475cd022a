/*
 * ButterKnife binding for DSBridgeWeb. The constructor looks up eight views by id: the loader
 * animation, root, bridge web view, title, title bar, error area, back button and web container.
 * It also wires the back button's clicks to onViewClicked. unbind nulls every bound field,
 * detaches that listener, and throws if called a second time.
 */
package com.zenmevio.atline.page.webview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atline.R;

import wendu.dsbridge.DWebView;

public class DSBridgeWeb_ViewBinding implements Unbinder {
  private DSBridgeWeb target;

  /**
   * Kept apart from the target so unbind can still remove the click listener after the target's
   * fields are cleared.
   */
  private View llBackView;

  public DSBridgeWeb_ViewBinding(DSBridgeWeb target) {
    this(target, target.getWindow().getDecorView());
  }

  public DSBridgeWeb_ViewBinding(final DSBridgeWeb target, View source) {
    this.target = target;

    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lavLoading, "field 'lavLoading'", LottieAnimationView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", DWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    // The back view is fetched untyped first so the same instance can be cast into the field, kept
    // for unbind, and given the listener.
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DSBridgeWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lavLoading = null;
    target.rootView = null;
    target.webView = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.llError = null;
    target.llBack = null;
    target.rl_web = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
