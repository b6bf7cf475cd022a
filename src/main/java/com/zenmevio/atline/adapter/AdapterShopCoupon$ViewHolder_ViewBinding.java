/*
 * Connects the three fields of AdapterShopCoupon.ViewHolder to views found in the row's layout,
 * and clears them again on unbind.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

/**
 * View binding implementation for {@link AdapterShopCoupon.ViewHolder}.
 */
public class AdapterShopCoupon$ViewHolder_ViewBinding implements Unbinder {
  private AdapterShopCoupon.ViewHolder target;

  public AdapterShopCoupon$ViewHolder_ViewBinding(AdapterShopCoupon.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // missing from the source view or the view has another type.
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_vip_text = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'tv_vip_text'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterShopCoupon.ViewHolder target = this.target;
    // A second unbind is rejected. target is set to null before the fields are cleared, so this
    // check fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_vip = null;
    target.tv_text = null;
    target.tv_vip_text = null;
  }
}
