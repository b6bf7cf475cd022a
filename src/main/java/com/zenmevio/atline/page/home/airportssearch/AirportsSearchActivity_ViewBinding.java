/*
 * Binds the activity's views, from its window decor view or from a given root, and routes clicks
 * to onViewClicked. The close button and title bar are stored in fields and made clickable. The
 * search row is only made clickable, so its view is kept just to clear its listener later. unbind
 * nulls the fields, detaches all three listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.zenmevio.atline.page.home.airportssearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class AirportsSearchActivity_ViewBinding implements Unbinder {
  private AirportsSearchActivity target;

  private View ivCloseView;

  private View clTitleView;

  private View llSearchView;

  public AirportsSearchActivity_ViewBinding(AirportsSearchActivity target) {
    // The decor view is the root of the whole window, so the lookups below search every view of
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AirportsSearchActivity_ViewBinding(final AirportsSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs.
    // A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'clTitle' and method 'onViewClicked'");
    target.clTitle = Utils.castView(view, R.id.cl_title, "field 'clTitle'", LinearLayout.class);
    clTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The search row has no field, so only its click is wired here.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirportsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.clTitle = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listeners drops their reference to the activity, so these views can no longer
    // call onViewClicked.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    clTitleView.setOnClickListener(null);
    clTitleView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
