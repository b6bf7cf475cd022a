/*
 * Wires the airport fragment's views to its fields and routes clicks on the refresh icon, the
 * start-location text and the airport list to onViewClicked. The constructor looks up twelve views
 * by id in the given root. Three of them also get click listeners and are kept in fields of their
 * own, so unbind can detach those listeners later. unbind nulls every view field on the fragment
 * and then removes the listeners.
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

public class AirportsFragment_ViewBinding implements Unbinder {
  private AirportsFragment target;

  /**
   * Held only so unbind can take the click listener off this view; the two fields below serve the
   * same purpose.
   */
  private View ivRefreshView;

  private View tvStartLocationView;

  private View ryAirportView;

  public AirportsFragment_ViewBinding(final AirportsFragment target, View source) {
    this.target = target;

    View view;
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    // The view is found once and then cast, so the same object receives both the fragment field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    target.ivWarming = Utils.findRequiredViewAsType(source, R.id.iv_warming, "field 'ivWarming'", ImageView.class);
    target.tvNoLocation = Utils.findRequiredViewAsType(source, R.id.tv_no_location, "field 'tvNoLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation' and method 'onViewClicked'");
    target.tvStartLocation = Utils.castView(view, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    tvStartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'clLocation'", ConstraintLayout.class);
    // ry_airport gets a click listener too, but onViewClicked has no case for its id, so such
    // clicks do nothing.
    view = Utils.findRequiredView(source, R.id.ry_airport, "field 'ryAirport' and method 'onViewClicked'");
    target.ryAirport = Utils.castView(view, R.id.ry_airport, "field 'ryAirport'", RecyclerView.class);
    ryAirportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirportsFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.clTitle = null;
    target.tvCityName = null;
    target.ivRefresh = null;
    target.llCity = null;
    target.llRefresh = null;
    target.ivWarming = null;
    target.tvNoLocation = null;
    target.tvStartLocation = null;
    target.clLocation = null;
    target.ryAirport = null;
    target.refresh = null;

    // The saved view references are held here, not on the fragment, so they are still set after
    // the fragment's fields were nulled above.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvStartLocationView.setOnClickListener(null);
    tvStartLocationView = null;
    ryAirportView.setOnClickListener(null);
    ryAirportView = null;
  }
}
