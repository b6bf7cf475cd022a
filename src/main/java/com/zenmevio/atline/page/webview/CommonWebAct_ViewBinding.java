/*
 * ButterKnife binding for CommonWebAct. The constructors look up the web view and bar by id, in
 * the window's decor view unless a source view is given, and write them into the activity's
 * fields; unbind nulls them.
 */
package com.zenmevio.atline.page.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class CommonWebAct_ViewBinding implements Unbinder {
  private CommonWebAct target;

  public CommonWebAct_ViewBinding(CommonWebAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebAct_ViewBinding(CommonWebAct target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebAct target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bar = null;
  }
}
