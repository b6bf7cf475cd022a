/*
 * Binds the fragment's list and refresh views and routes taps on tv_coupon_center and
 * tv_coupon_exchange to onViewClicked. Only the two-argument constructor exists, so the caller
 * supplies the root view to search. The two clickable views are kept in fields so that unbind can
 * remove their listeners. findRequiredView throws if any of the four ids is missing from that
 * view.
 */
package com.zenmevio.atline.page.mine.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class PublicCouponsFry_ViewBinding implements Unbinder {
  private PublicCouponsFry target;

  private View viewCouponCenter;

  private View viewCouponExchange;

  public PublicCouponsFry_ViewBinding(final PublicCouponsFry target, View source) {
    this.target = target;

    View view;
    target.ryCoupons = Utils.findRequiredViewAsType(source, R.id.ry_coupons, "field 'ryCoupons'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_center, "method 'onViewClicked'");
    viewCouponCenter = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_exchange, "method 'onViewClicked'");
    viewCouponExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublicCouponsFry target = this.target;
    // unbind may run only once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCoupons = null;
    target.refresh = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners after unbind.
    viewCouponCenter.setOnClickListener(null);
    viewCouponCenter = null;
    viewCouponExchange.setOnClickListener(null);
    viewCouponExchange = null;
  }
}
