/*
 * Assigns VrActivity's three @BindView fields from the view tree by resource ID and clears them
 * again on unbind.
 */
package com.zenmevio.atline.page.vrmode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;
import com.tencent.smtt.sdk.WebView;

public class VrActivity_ViewBinding implements Unbinder {
  private VrActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public VrActivity_ViewBinding(VrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VrActivity_ViewBinding(VrActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name appears in its message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_vr, "field 'webView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VrActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTitle = null;
    target.ll_back = null;
  }
}
