/*
 * Fills the four annotated view fields of AdapterMineMenu.VH from the inflated row and clears them
 * on unbind.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdapterMineMenu$VH_ViewBinding implements Unbinder {
  private AdapterMineMenu.VH target;

  public AdapterMineMenu$VH_ViewBinding(AdapterMineMenu.VH target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // and the message names the field.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterMineMenu.VH target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_menu = null;
    target.tv_menu = null;
    target.tv_msg = null;
    target.ll_menu = null;
  }
}
