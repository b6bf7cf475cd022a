/*
 * Sets the fragment's ry_shop_list field from the inflated view and clears it again on unbind.
 * Only one unbind is allowed: a second call finds no target and throws.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class IndexOnlineShopListFrg_ViewBinding implements Unbinder {
  private IndexOnlineShopListFrg target;

  public IndexOnlineShopListFrg_ViewBinding(IndexOnlineShopListFrg target, View source) {
    this.target = target;

    // Throws if the layout has no such view, or if the view is not a RecyclerView.
    target.ry_shop_list = Utils.findRequiredViewAsType(source, R.id.ry_shop_list, "field 'ry_shop_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexOnlineShopListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shop_list = null;
  }
}
