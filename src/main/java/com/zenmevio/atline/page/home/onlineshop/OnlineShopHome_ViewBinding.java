/*
 * Binds OnlineShopHome's annotated view fields and its ry_flags click handler to views found by
 * id, and releases them again in unbind. The constructor finds each required view under the source
 * view, casts it to the field's type and assigns it, and adds a debounced click listener that
 * calls onViewClicked. unbind clears every field and that listener, and works only once.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;
import com.zenmevio.atline.view.BounceRecyclerView;
import com.stx.xhb.androidx.XBanner;

public class OnlineShopHome_ViewBinding implements Unbinder {
  private OnlineShopHome target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View ryFlagsView;

  @UiThread
  public OnlineShopHome_ViewBinding(OnlineShopHome target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineShopHome_ViewBinding(final OnlineShopHome target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    View view;
    // Looks up the view once and uses it for both the field and the click binding. A required
    // lookup fails when the id is missing.
    view = Utils.findRequiredView(source, R.id.ry_flags, "field 'ryFlags' and method 'onViewClicked'");
    target.ryFlags = Utils.castView(view, R.id.ry_flags, "field 'ryFlags'", RecyclerView.class);
    ryFlagsView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ryShopMenu = Utils.findRequiredViewAsType(source, R.id.ry_shop_menu, "field 'ryShopMenu'", BounceRecyclerView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.ryShopType = Utils.findRequiredViewAsType(source, R.id.ry_shop_type, "field 'ryShopType'", RecyclerView.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineShopHome target = this.target;
    // A second call throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ryFlags = null;
    target.ryShopMenu = null;
    target.seekbar = null;
    target.llMenu = null;
    target.ryShopType = null;
    target.tabShop = null;
    target.appbar = null;
    target.homeVp = null;
    target.iv_right = null;

    // Removing the listener drops its reference to the activity, which would otherwise stay
    // reachable through the view.
    ryFlagsView.setOnClickListener(null);
    ryFlagsView = null;
  }
}
