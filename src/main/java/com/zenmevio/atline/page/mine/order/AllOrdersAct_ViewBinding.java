/*
 * Connects AllOrdersAct's tab layout and pager fields to views found by id, and fails with an
 * error naming the field when a view is missing or of the wrong type. unbind clears those fields
 * again.
 */
package com.zenmevio.atline.page.mine.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class AllOrdersAct_ViewBinding implements Unbinder {
  private AllOrdersAct target;

  /**
   * The one-argument form searches the whole window, starting from its decor view.
   */
  public AllOrdersAct_ViewBinding(AllOrdersAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOrdersAct_ViewBinding(AllOrdersAct target, View source) {
    this.target = target;

    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", TabLayout.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllOrdersAct target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLy = null;
    target.orderViewpager = null;
  }
}
