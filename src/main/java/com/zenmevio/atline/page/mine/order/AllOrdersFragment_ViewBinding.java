/*
 * Looks up the list, the swipe-refresh layout and the loading animation of an AllOrdersFragment
 * inside a given root view and assigns them to its fields. Each lookup is required, so a missing
 * id or a view of another type stops binding with an error that names the field. unbind nulls the
 * three fields once and throws if it is called again after the target has been cleared.
 */
package com.zenmevio.atline.page.mine.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atline.R;

public class AllOrdersFragment_ViewBinding implements Unbinder {
  private AllOrdersFragment target;

  public AllOrdersFragment_ViewBinding(AllOrdersFragment target, View source) {
    this.target = target;

    target.ryAllorder = Utils.findRequiredViewAsType(source, R.id.ry_allorder, "field 'ryAllorder'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lavLoading, "field 'lavLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AllOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryAllorder = null;
    target.refresh = null;
    target.lavLoading = null;
  }
}
