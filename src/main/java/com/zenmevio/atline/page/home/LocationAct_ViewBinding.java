/*
 * Finds the airport list, city label, location-start text, close icon, location prompt, retry row,
 * city row and swipe layout in LocationAct's view tree and assigns them to its fields. Three
 * clicks are wired through DebouncingOnClickListener: tv_start_location to goSettingLocation, and
 * both ll_refresh and iv_refresh to refreshLocation. unbind nulls the fields and removes those
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class LocationAct_ViewBinding implements Unbinder {
  private LocationAct target;

  /**
   * Views that carry click listeners are kept so that unbind can clear them. iv_refresh has no
   * field on the activity, so ivRefreshView is its only reference.
   */
  private View tvStartLocationView;
  private View llRefreshView;
  private View ivRefreshView;

  public LocationAct_ViewBinding(LocationAct target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationAct_ViewBinding(final LocationAct target, View source) {
    this.target = target;

    View view;
    target.ry_airport = Utils.findRequiredViewAsType(source, R.id.ry_airport, "field 'ry_airport'", RecyclerView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_location, "field 'tv_start_location' and method 'goSettingLocation'");
    target.tv_start_location = Utils.castView(view, R.id.tv_start_location, "field 'tv_start_location'", TextView.class);
    tvStartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingLocation();
      }
    });
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.cl_location = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'll_refresh' and method 'refreshLocation'");
    target.ll_refresh = Utils.castView(view, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshLocation();
      }
    });
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // iv_refresh is looked up only for its click, which shares refreshLocation with ll_refresh.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'refreshLocation'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshLocation();
      }
    });
  }

  @Override
  public void unbind() {
    LocationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any later unbind fails at once.
    this.target = null;

    target.ry_airport = null;
    target.tv_city = null;
    target.tv_start_location = null;
    target.iv_close = null;
    target.cl_location = null;
    target.ll_refresh = null;
    target.ll_city = null;
    target.refresh = null;

    tvStartLocationView.setOnClickListener(null);
    tvStartLocationView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
