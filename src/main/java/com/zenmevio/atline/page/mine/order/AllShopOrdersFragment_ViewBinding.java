/*
 * Fills AllShopOrdersFragment's list, swipe-refresh layout and loading animation fields from views
 * found by id under the given root. Each view is required, so a missing id or a wrong view type
 * fails with an error that names the field. unbind nulls the three fields and throws on a second
 * call, once the target has been cleared.
 */
package com.zenmevio.atline.page.mine.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atline.R;

public class AllShopOrdersFragment_ViewBinding implements Unbinder {
  private AllShopOrdersFragment target;

  public AllShopOrdersFragment_ViewBinding(AllShopOrdersFragment target, View source) {
    this.target = target;

    target.ryAllorder = Utils.findRequiredViewAsType(source, R.id.ry_allorder, "field 'ryAllorder'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lavLoading, "field 'lavLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AllShopOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryAllorder = null;
    target.refresh = null;
    target.lavLoading = null;
  }
}
