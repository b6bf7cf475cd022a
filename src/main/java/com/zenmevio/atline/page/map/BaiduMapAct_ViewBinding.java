/*
 * Wires BaiduMapAct's map, floor picker and bottom panel into its fields, and sends clicks on
 * iv_local and iv_back to target.onClick, which gets the clicked view to tell them apart. unbind()
 * undoes all of it and may run only once.
 */
package com.zenmevio.atline.page.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmevio.atline.R;

public class BaiduMapAct_ViewBinding implements Unbinder {
  private BaiduMapAct target;

  private View ivLocalView;

  private View ivBackView;

  public BaiduMapAct_ViewBinding(BaiduMapAct target) {
    // Searches the window's decor view, so the activity's content view must be set before binding
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaiduMapAct_ViewBinding(final BaiduMapAct target, View source) {
    this.target = target;

    View view;
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mvMap, "field 'mvMap'", MapView.class);
    target.llFloor = Utils.findRequiredViewAsType(source, R.id.llFloor, "field 'llFloor'", LinearLayout.class);
    target.ryFloor = Utils.findRequiredViewAsType(source, R.id.ryFloor, "field 'ryFloor'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", ConstraintLayout.class);
    // The description text names the field and the method, and it is what the failure reports if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_local, "field 'iv_local' and method 'onClick'");
    target.iv_local = Utils.castView(view, R.id.iv_local, "field 'iv_local'", ImageView.class);
    ivLocalView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no field, and only the view is kept so unbind can detach its listener.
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
    BaiduMapAct target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMap = null;
    target.llFloor = null;
    target.ryFloor = null;
    target.llBottom = null;
    target.iv_local = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listener after unbind.
    ivLocalView.setOnClickListener(null);
    ivLocalView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
