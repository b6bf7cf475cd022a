/*
 * ButterKnife binding for RnActivity: the constructors look up the required ReactRootView with id
 * rootView1 in the decor view (or in a given view) and assign it, and unbind nulls it.
 */
package com.zenmevio.atline.page.rnmode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.react.ReactRootView;
import com.zenmevio.atline.R;

public class RnActivity_ViewBinding implements Unbinder {
  private RnActivity target;

  public RnActivity_ViewBinding(RnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RnActivity_ViewBinding(RnActivity target, View source) {
    this.target = target;

    target.rootView1 = Utils.findRequiredViewAsType(source, R.id.rootView1, "field 'rootView1'", ReactRootView.class);
  }

  @Override
  public void unbind() {
    RnActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView1 = null;
  }
}
