/*
 * Finds the close icon, title bar, tab layout and view pager in the activity's view tree and
 * assigns them to LocationAct2's fields. Clicks on the icon and the title go through
 * DebouncingOnClickListener to onViewClicked. unbind nulls the fields and removes those two click
 * listeners.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class LocationAct2_ViewBinding implements Unbinder {
  private LocationAct2 target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View ivCloseView;
  private View clTitleView;

  public LocationAct2_ViewBinding(LocationAct2 target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationAct2_ViewBinding(final LocationAct2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'clTitle' and method 'onViewClicked'");
    target.clTitle = Utils.castView(view, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    clTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LocationAct2 target = this.target;
    // unbind works once: the target is cleared first, so a second call throws instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.clTitle = null;
    target.tabLayout = null;
    target.viewpager = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    clTitleView.setOnClickListener(null);
    clTitleView = null;
  }
}
