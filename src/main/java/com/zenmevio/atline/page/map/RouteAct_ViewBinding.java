/*
 * Binds RouteAct's map, floor list, floor-change icon and the route panel texts (end, floor,
 * address, time, distance, tips) into its fields. Three views forward clicks to target.onClick:
 * iv_local, llTimeDistance and iv_back. onClick receives the clicked view, so it must tell them
 * apart by id. unbind() clears fields and listeners and throws if called a second time.
 */
package com.zenmevio.atline.page.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmevio.atline.R;

/**
 * RouteAct's @OnClick names llTimeDistance by its number (2131362383); res/values/public.xml pins
 * R.id.llTimeDistance to that number, so both name the same view.
 */
public class RouteAct_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, which is how a repeated unbind is detected.
   */
  private RouteAct target;

  private View ivLocalView;

  /**
   * The clickable views are kept here, separate from the target's fields, so unbind can remove
   * their listeners even though the target's fields are already nulled.
   */
  private View llTimeDistanceView;

  private View ivBackView;

  /**
   * Binds against the whole window, so RouteAct must call setContentView first.
   */
  public RouteAct_ViewBinding(RouteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouteAct_ViewBinding(final RouteAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is absent, so renaming a
    // view id in the layout breaks binding at once.
    view = Utils.findRequiredView(source, R.id.iv_local, "field 'iv_local' and method 'onClick'");
    target.iv_local = Utils.castView(view, R.id.iv_local, "field 'iv_local'", ImageView.class);
    ivLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read or updated, not clicked, are bound by type with no listener.
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mvMap, "field 'mvMap'", MapView.class);
    target.ryFloor = Utils.findRequiredViewAsType(source, R.id.ryFloor, "field 'ryFloor'", RecyclerView.class);
    target.llFloor = Utils.findRequiredViewAsType(source, R.id.llFloor, "field 'llFloor'", LinearLayout.class);
    target.ivChangeFloor = Utils.findRequiredViewAsType(source, R.id.ivChangeFloor, "field 'ivChangeFloor'", ImageView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // Bound both as the LinearLayout field and as a click source, so onClick sees it under
    // R.id.llTimeDistance.
    view = Utils.findRequiredView(source, R.id.llTimeDistance, "field 'llTimeDistance' and method 'onClick'");
    target.llTimeDistance = Utils.castView(view, R.id.llTimeDistance, "field 'llTimeDistance'", LinearLayout.class);
    llTimeDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button needs only its click, so no target field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RouteAct target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_local = null;
    target.mvMap = null;
    target.ryFloor = null;
    target.llFloor = null;
    target.ivChangeFloor = null;
    target.tvEnd = null;
    target.tvFloor = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvTips = null;
    target.llTimeDistance = null;

    // Each listener is detached before its reference is dropped so the views no longer call into
    // the activity.
    ivLocalView.setOnClickListener(null);
    ivLocalView = null;
    llTimeDistanceView.setOnClickListener(null);
    llTimeDistanceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
