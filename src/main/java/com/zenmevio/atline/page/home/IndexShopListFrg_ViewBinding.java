/*
 * Looks up ry_shop_list in the fragment's inflated view, assigns it to the fragment's field, and
 * clears that field again on unbind. A second unbind throws IllegalStateException.
 */
package com.zenmevio.atline.page.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class IndexShopListFrg_ViewBinding implements Unbinder {
  private IndexShopListFrg target;

  public IndexShopListFrg_ViewBinding(IndexShopListFrg target, View source) {
    this.target = target;

    target.ry_shop_list = Utils.findRequiredViewAsType(source, R.id.ry_shop_list, "field 'ry_shop_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexShopListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shop_list = null;
  }
}
