/*
 * Connects the product row holder to its layout: it looks up five views by id and stores them in
 * the holder's fields. unbind clears those fields again.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdapterProduct$ViewHolder_ViewBinding implements Unbinder {
  private AdapterProduct.ViewHolder target;

  @UiThread
  public AdapterProduct$ViewHolder_ViewBinding(AdapterProduct.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProduct.ViewHolder target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_name = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_price = null;
    target.iv_product = null;
  }
}
