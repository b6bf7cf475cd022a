/*
 * ButterKnife binding for CtripWebAct. The constructor finds the required WebView by id and stores
 * it in the activity's field, and unbind nulls it. A missing or mistyped view makes the lookup
 * throw, and a second unbind throws too.
 */
package com.zenmevio.atline.page.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class CtripWebAct_ViewBinding implements Unbinder {
  private CtripWebAct target;

  public CtripWebAct_ViewBinding(CtripWebAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CtripWebAct_ViewBinding(CtripWebAct target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CtripWebAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
