/*
 * Looks up the activity's RecyclerView and SwipeRefreshLayout by id and assigns them to its
 * fields, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType throws if either id is missing or has another type, so the
 * layout must contain both.
 */
package com.zenmevio.atline.page.mine.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class ProductsListAct_ViewBinding implements Unbinder {
  private ProductsListAct target;

  public ProductsListAct_ViewBinding(ProductsListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductsListAct_ViewBinding(ProductsListAct target, View source) {
    this.target = target;

    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductsListAct target = this.target;
    // unbind may run only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryList = null;
    target.refresh = null;
  }
}
