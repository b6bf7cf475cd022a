/*
 * Connects FastCheckAct's annotated fields to the views in its layout and routes taps on the back
 * and top-bar views to onViewClicked. unbind reverses all of this and can be called only once.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class FastCheckAct_ViewBinding implements Unbinder {
  private FastCheckAct target;

  private View llBackView;
  private View llTopBarView;

  public FastCheckAct_ViewBinding(FastCheckAct target) {
    // Uses the activity window's decor view as the root in which every view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public FastCheckAct_ViewBinding(final FastCheckAct target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the layout has no ll_back view; the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar' and method 'onViewClicked'");
    target.llTopBar = Utils.castView(view, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    llTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  /**
   * Throws if called a second time; it clears the target's fields and detaches both click
   * listeners so the views no longer point back to the activity.
   */
  @Override
  public void unbind() {
    FastCheckAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llTopBar = null;
    target.ryList = null;
    target.refresh = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llTopBarView.setOnClickListener(null);
    llTopBarView = null;
  }
}
