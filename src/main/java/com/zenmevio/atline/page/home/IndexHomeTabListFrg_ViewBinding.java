/*
 * Connects IndexHomeTabListFrg's ry_shop_list field to the ry_shop_list view under the given
 * source, clears it on unbind, and throws if unbind is called twice.
 */
package com.zenmevio.atline.page.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class IndexHomeTabListFrg_ViewBinding implements Unbinder {
  private IndexHomeTabListFrg target;

  public IndexHomeTabListFrg_ViewBinding(IndexHomeTabListFrg target, View source) {
    this.target = target;

    target.ry_shop_list = Utils.findRequiredViewAsType(source, R.id.ry_shop_list, "field 'ry_shop_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexHomeTabListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_shop_list = null;
  }
}
