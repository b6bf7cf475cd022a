/*
 * ButterKnife binding for H5PayWebAct. The WebView with id wv_web is looked up, throwing if it is
 * absent or not a WebView, and stored in the activity's field. unbind nulls it and throws on a
 * second call.
 */
package com.zenmevio.atline.page.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class H5PayWebAct_ViewBinding implements Unbinder {
  private H5PayWebAct target;

  public H5PayWebAct_ViewBinding(H5PayWebAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5PayWebAct_ViewBinding(H5PayWebAct target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5PayWebAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
