/*
 * Wires the activity's webView and bar fields to the wv_web and bar views and later releases them.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * when either id is missing or has the wrong type. unbind nulls both fields and works once, then
 * throws IllegalStateException on any later call.
 */
package com.zenmevio.atline.page.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class ServiceWebAct_ViewBinding implements Unbinder {
    private ServiceWebAct target;

    public ServiceWebAct_ViewBinding(ServiceWebAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceWebAct_ViewBinding(ServiceWebAct target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ServiceWebAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.bar = null;
    }
}
