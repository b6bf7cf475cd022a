/*
 * Finds MyCouponsAct's TabLayout and ViewPager and assigns them to its fields. unbind nulls both
 * fields and throws if it is called again.
 */
package com.zenmevio.atline.page.mine.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class MyCouponsAct_ViewBinding implements Unbinder {
  private MyCouponsAct target;

  /**
   * Uses the decor view, so it depends on the layout already being set.
   */
  public MyCouponsAct_ViewBinding(MyCouponsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponsAct_ViewBinding(MyCouponsAct target, View source) {
    this.target = target;

    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", TabLayout.class);
    target.vpCoupons = Utils.findRequiredViewAsType(source, R.id.vp_coupons, "field 'vpCoupons'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponsAct target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLy = null;
    target.vpCoupons = null;
  }
}
