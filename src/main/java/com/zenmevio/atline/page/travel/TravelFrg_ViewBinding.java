/*
 * Binds TravelFrg's web view and loading animation from the fragment's inflated layout, and clears
 * both fields on unbind. A missing id makes the lookup fail with the quoted field name, and
 * unbinding twice throws.
 */
package com.zenmevio.atline.page.travel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atline.R;

import wendu.dsbridge.DWebView;

public class TravelFrg_ViewBinding implements Unbinder {
  private TravelFrg target;

  public TravelFrg_ViewBinding(TravelFrg target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", DWebView.class);
    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lavLoading, "field 'lavLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    TravelFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any repeated call.
    this.target = null;

    target.webView = null;
    target.lavLoading = null;
  }
}
