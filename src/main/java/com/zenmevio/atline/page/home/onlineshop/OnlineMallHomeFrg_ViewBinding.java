/*
 * Looks up the mall home fragment's views by id, stores them in its fields, and sets click
 * handlers on five of them. All five handlers call the fragment's single onViewClicked, which gets
 * the clicked view. The five clickable views are also kept in this class so that unbind can remove
 * their listeners. unbind clears every field and listener, and it can run only once.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;
import com.zenmevio.atline.view.DragImageview;
import com.zenmevio.atline.view.ShopSmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class OnlineMallHomeFrg_ViewBinding implements Unbinder {
  private OnlineMallHomeFrg target;

  /**
   * Each View field here is kept only so unbind can remove the click listener set on it.
   */
  private View ryFlagsView;

  private View llKillView;

  private View imShopActivityView;

  private View imShopHideActivityView;

  private View llBarketView;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of the wrong
   * type, throws while binding.
   */
  public OnlineMallHomeFrg_ViewBinding(final OnlineMallHomeFrg target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.mall_banner, "field 'banner'", XBanner.class);
    View view;
    // Found as a plain View first because it needs a click listener as well as a typed field;
    // castView then checks that it is a RecyclerView.
    view = Utils.findRequiredView(source, R.id.ry_flags, "field 'ryFlags' and method 'onViewClicked'");
    target.ryFlags = Utils.castView(view, R.id.ry_flags, "field 'ryFlags'", RecyclerView.class);
    ryFlagsView = view;
    // The debouncing listener ignores further clicks until a posted reset runs on the main thread,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked is shared by all five clickable views, so it must tell them apart by the
        // view it is given.
        target.onViewClicked(p0);
      }
    });
    target.ryShopMenu = Utils.findRequiredViewAsType(source, R.id.ry_shop_menu, "field 'ryShopMenu'", RecyclerView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.ryShopType = Utils.findRequiredViewAsType(source, R.id.ry_shop_type, "field 'ryShopType'", RecyclerView.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appshop_bar, "field 'appbar'", AppBarLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.parent_mall = Utils.findRequiredViewAsType(source, R.id.parent_mall, "field 'parent_mall'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'refresh'", ShopSmartRefreshLayout.class);
    // Bound like ryFlags, but cast to RelativeLayout. Its clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_kill, "field 'll_kill' and method 'onViewClicked'");
    target.ll_kill = Utils.castView(view, R.id.ll_kill, "field 'll_kill'", RelativeLayout.class);
    llKillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_kill = Utils.findRequiredViewAsType(source, R.id.im_kill, "field 'im_kill'", ImageView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.ry_kill = Utils.findRequiredViewAsType(source, R.id.ry_kill, "field 'ry_kill'", RecyclerView.class);
    target.ll_secondkill = Utils.findRequiredViewAsType(source, R.id.ll_secondkill, "field 'll_secondkill'", LinearLayout.class);
    target.mall_mibanner = Utils.findRequiredViewAsType(source, R.id.mall_mibanner, "field 'mall_mibanner'", XBanner.class);
    target.im_cart = Utils.findRequiredViewAsType(source, R.id.im_cart, "field 'im_cart'", ImageView.class);
    target.tv_cart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    target.tv_kill_name = Utils.findRequiredViewAsType(source, R.id.tv_kill_name, "field 'tv_kill_name'", TextView.class);
    target.ll_mesages = Utils.findRequiredViewAsType(source, R.id.ll_mesages, "field 'll_mesages'", LinearLayout.class);
    target.banner_saven = Utils.findRequiredViewAsType(source, R.id.banner_saven, "field 'banner_saven'", XBanner.class);
    target.im_avtivity_coupon = Utils.findRequiredViewAsType(source, R.id.im_avtivity_coupon, "field 'im_avtivity_coupon'", DragImageview.class);
    target.ll_saven = Utils.findRequiredViewAsType(source, R.id.ll_saven, "field 'll_saven'", LinearLayout.class);
    target.im_saven_one = Utils.findRequiredViewAsType(source, R.id.im_saven_one, "field 'im_saven_one'", ImageView.class);
    target.im_saven_two = Utils.findRequiredViewAsType(source, R.id.im_saven_two, "field 'im_saven_two'", ImageView.class);
    target.im_eight_one = Utils.findRequiredViewAsType(source, R.id.im_eight_one, "field 'im_eight_one'", ImageView.class);
    target.im_eight_two = Utils.findRequiredViewAsType(source, R.id.im_eight_two, "field 'im_eight_two'", ImageView.class);
    target.ll_eight = Utils.findRequiredViewAsType(source, R.id.ll_eight, "field 'll_eight'", LinearLayout.class);
    target.ll_ten = Utils.findRequiredViewAsType(source, R.id.ll_ten, "field 'll_ten'", LinearLayout.class);
    target.im_shop_ten = Utils.findRequiredViewAsType(source, R.id.im_shop_ten, "field 'im_shop_ten'", ImageView.class);
    target.ry_shop_ten = Utils.findRequiredViewAsType(source, R.id.ry_shop_ten, "field 'ry_shop_ten'", RecyclerView.class);
    target.ll_eleven = Utils.findRequiredViewAsType(source, R.id.ll_eleven, "field 'll_eleven'", LinearLayout.class);
    target.im_shop_eleven = Utils.findRequiredViewAsType(source, R.id.im_shop_eleven, "field 'im_shop_eleven'", ImageView.class);
    target.ry_shop_eleven = Utils.findRequiredViewAsType(source, R.id.ry_shop_eleven, "field 'ry_shop_eleven'", RecyclerView.class);
    target.shop_im_bg = Utils.findRequiredViewAsType(source, R.id.shop_im_bg, "field 'shop_im_bg'", ImageView.class);
    // Both activity images get the same kind of debounced listener, and both forward to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.im_shop_activity, "field 'im_shop_activity' and method 'onViewClicked'");
    target.im_shop_activity = Utils.castView(view, R.id.im_shop_activity, "field 'im_shop_activity'", ImageView.class);
    imShopActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_shop_hide_activity, "field 'im_shop_hide_activity' and method 'onViewClicked'");
    target.im_shop_hide_activity = Utils.castView(view, R.id.im_shop_hide_activity, "field 'im_shop_hide_activity'", ImageView.class);
    imShopHideActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    target.ll_shop_tags = Utils.findRequiredViewAsType(source, R.id.ll_shop_tags, "field 'll_shop_tags'", LinearLayout.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    // This view has no field in the fragment: it is bound only for its click, so llBarketView is
    // the only reference that lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_barket, "method 'onViewClicked'");
    llBarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineMallHomeFrg target = this.target;
    // A second unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails at the check above and does not run half
    // the teardown.
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.banner = null;
    target.ryFlags = null;
    target.ryShopMenu = null;
    target.llMenu = null;
    target.ryShopType = null;
    target.tabShop = null;
    target.appbar = null;
    target.homeVp = null;
    target.parent = null;
    target.ll_search = null;
    target.parent_mall = null;
    target.refresh = null;
    target.ll_kill = null;
    target.im_kill = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.ry_kill = null;
    target.ll_secondkill = null;
    target.mall_mibanner = null;
    target.im_cart = null;
    target.tv_cart = null;
    target.tv_kill_name = null;
    target.ll_mesages = null;
    target.banner_saven = null;
    target.im_avtivity_coupon = null;
    target.ll_saven = null;
    target.im_saven_one = null;
    target.im_saven_two = null;
    target.im_eight_one = null;
    target.im_eight_two = null;
    target.ll_eight = null;
    target.ll_ten = null;
    target.im_shop_ten = null;
    target.ry_shop_ten = null;
    target.ll_eleven = null;
    target.im_shop_eleven = null;
    target.ry_shop_eleven = null;
    target.shop_im_bg = null;
    target.im_shop_activity = null;
    target.im_shop_hide_activity = null;
    target.ll_activity = null;
    target.ll_shop_tags = null;
    target.view_flipper = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable from those views. They are removed, then the references are dropped.
    ryFlagsView.setOnClickListener(null);
    ryFlagsView = null;
    llKillView.setOnClickListener(null);
    llKillView = null;
    imShopActivityView.setOnClickListener(null);
    imShopActivityView = null;
    imShopHideActivityView.setOnClickListener(null);
    imShopHideActivityView = null;
    llBarketView.setOnClickListener(null);
    llBarketView = null;
  }
}
