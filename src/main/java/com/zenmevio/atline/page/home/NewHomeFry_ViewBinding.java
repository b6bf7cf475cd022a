/*
 * Connects the views of one inflated layout to fields of a NewHomeFry instance, attaches click
 * handlers to nine of those views, and later undoes both steps. The constructor looks up each view
 * by resource id under source, checks its class and stores it on the target. For clickable views
 * it also installs a debouncing listener that forwards the click to target.onViewClicked. Those
 * nine views are kept in this object's own fields as well, so unbind can detach their listeners
 * after it has nulled the target's fields. unbind works once; a second call throws.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.zenmevio.atline.view.BounceRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class NewHomeFry_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private NewHomeFry target;

  /**
   * Each of these nine fields holds a view that got a click listener in the constructor. They stay
   * set until unbind removes the listener and nulls them, whatever happens to the target's own
   * fields.
   */
  private View imMsgView;
  private View imArView;
  private View tvAirportView;
  private View imNewuserpagView;
  private View llKillView;
  private View llHomeShopView;
  private View llHomeLiveView;
  private View imAirportView;
  private View imStationView;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes the ButterKnife
   * helper throw IllegalStateException with the quoted description in its message. The layout must
   * therefore contain all these ids with matching types. target is final so the anonymous
   * listeners can capture it.
   */
  public NewHomeFry_ViewBinding(final NewHomeFry target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, so the same
    // instance is cast, stored and given the listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tab_bottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tab_bottom'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Found untyped first because the same view also gets a listener; castView then checks that it
    // is an ImageView before assignment.
    view = Utils.findRequiredView(source, R.id.im_msg, "field 'imMsg' and method 'onViewClicked'");
    target.imMsg = Utils.castView(view, R.id.im_msg, "field 'imMsg'", ImageView.class);
    imMsgView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself, so a
    // quick double tap reaches onViewClicked once. The clicked view is passed through as the
    // handler's argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as im_msg: an ImageView field plus a listener routed to the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.im_ar, "field 'imAr' and method 'onViewClicked'");
    target.imAr = Utils.castView(view, R.id.im_ar, "field 'imAr'", ImageView.class);
    imArView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.ryMenu1 = Utils.findRequiredViewAsType(source, R.id.ry_menu1, "field 'ryMenu1'", BounceRecyclerView.class);
    target.home_tabvp = Utils.findRequiredViewAsType(source, R.id.home_tabvp, "field 'home_tabvp'", ViewPager.class);
    // The clickable view here is a TextView, so castView checks that class instead.
    view = Utils.findRequiredView(source, R.id.tv_airport, "field 'tvAirport' and method 'onViewClicked'");
    target.tvAirport = Utils.castView(view, R.id.tv_airport, "field 'tvAirport'", TextView.class);
    tvAirportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named topbanner, but the lookup uses R.id.banner; only the id decides which
    // view is found.
    target.topbanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'topbanner'", XBanner.class);
    target.routebanner = Utils.findRequiredViewAsType(source, R.id.routebanner, "field 'routebanner'", XBanner.class);
    target.llMyRoutes = Utils.findRequiredViewAsType(source, R.id.ll_my_routes, "field 'llMyRoutes'", LinearLayout.class);
    target.tv_airport_en = Utils.findRequiredViewAsType(source, R.id.tv_airport_en, "field 'tv_airport_en'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.ry_topmenu = Utils.findRequiredViewAsType(source, R.id.ry_topmenu, "field 'ry_topmenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_newuserpag, "field 'im_newuserpag' and method 'onViewClicked'");
    target.im_newuserpag = Utils.castView(view, R.id.im_newuserpag, "field 'im_newuserpag'", ImageView.class);
    imNewuserpagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kill, "field 'll_kill' and method 'onViewClicked'");
    // ll_kill is cast to RelativeLayout, so the layout must declare that id as a RelativeLayout or
    // castView throws.
    target.ll_kill = Utils.castView(view, R.id.ll_kill, "field 'll_kill'", RelativeLayout.class);
    llKillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_killmo = Utils.findRequiredViewAsType(source, R.id.ll_killmo, "field 'll_killmo'", RelativeLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_shop, "field 'll_home_shop' and method 'onViewClicked'");
    target.ll_home_shop = Utils.castView(view, R.id.ll_home_shop, "field 'll_home_shop'", LinearLayout.class);
    llHomeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_liveandshop = Utils.findRequiredViewAsType(source, R.id.ll_liveandshop, "field 'll_liveandshop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_live, "field 'll_home_live' and method 'onViewClicked'");
    target.ll_home_live = Utils.castView(view, R.id.ll_home_live, "field 'll_home_live'", LinearLayout.class);
    llHomeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_spuname = Utils.findRequiredViewAsType(source, R.id.tv_shop_spuname, "field 'tv_shop_spuname'", TextView.class);
    target.im_shop_img = Utils.findRequiredViewAsType(source, R.id.im_shop_img, "field 'im_shop_img'", ImageView.class);
    target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
    target.tv_live_spuname = Utils.findRequiredViewAsType(source, R.id.tv_live_spuname, "field 'tv_live_spuname'", TextView.class);
    target.im_live_img = Utils.findRequiredViewAsType(source, R.id.im_live_img, "field 'im_live_img'", ImageView.class);
    target.ry_moudlelist = Utils.findRequiredViewAsType(source, R.id.ry_moudlelist, "field 'ry_moudlelist'", RecyclerView.class);
    target.middlebanner = Utils.findRequiredViewAsType(source, R.id.middlebanner, "field 'middlebanner'", XBanner.class);
    target.ll_secondkill = Utils.findRequiredViewAsType(source, R.id.ll_secondkill, "field 'll_secondkill'", LinearLayout.class);
    target.parent_home = Utils.findRequiredViewAsType(source, R.id.parent_home, "field 'parent_home'", LinearLayout.class);
    target.tv_kill_name = Utils.findRequiredViewAsType(source, R.id.tv_kill_name, "field 'tv_kill_name'", TextView.class);
    target.ll_topbanner_bg = Utils.findRequiredViewAsType(source, R.id.ll_topbanner_bg, "field 'll_topbanner_bg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_airport, "field 'im_airport' and method 'onViewClicked'");
    target.im_airport = Utils.castView(view, R.id.im_airport, "field 'im_airport'", ImageView.class);
    imAirportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_de is looked up without a type and stored as a plain View, so any view class with that
    // id is accepted.
    target.view_de = Utils.findRequiredView(source, R.id.view_de, "field 'view_de'");
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    // im_station gets a listener but no target field, so castView is skipped and imStationView is
    // the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.im_station, "method 'onViewClicked'");
    imStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing this.target before any field work means a second
    // call finds null and throws, instead of touching the fragment again.
    NewHomeFry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so the fragment no longer
    // keeps the view hierarchy reachable through them. Fragment code that runs afterwards sees
    // null.
    target.refreshLayout = null;
    target.tab_bottom = null;
    target.appbar = null;
    target.imMsg = null;
    target.imAr = null;
    target.parent = null;
    target.ryMenu1 = null;
    target.home_tabvp = null;
    target.tvAirport = null;
    target.topbanner = null;
    target.routebanner = null;
    target.llMyRoutes = null;
    target.tv_airport_en = null;
    target.seekbar = null;
    target.ll_menu = null;
    target.ry_topmenu = null;
    target.im_newuserpag = null;
    target.ll_kill = null;
    target.ll_killmo = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.ll_home_shop = null;
    target.ll_liveandshop = null;
    target.ll_home_live = null;
    target.tv_shop_name = null;
    target.tv_shop_spuname = null;
    target.im_shop_img = null;
    target.tv_live_name = null;
    target.tv_live_spuname = null;
    target.im_live_img = null;
    target.ry_moudlelist = null;
    target.middlebanner = null;
    target.ll_secondkill = null;
    target.parent_home = null;
    target.tv_kill_name = null;
    target.ll_topbanner_bg = null;
    target.im_airport = null;
    target.view_de = null;
    target.ll_items = null;
    target.view_flipper = null;

    // Listeners are removed through this object's own references, because the target fields are
    // already null and im_station never had one. Each anonymous listener holds target, so a
    // listener left in place would keep the fragment reachable from the view.
    imMsgView.setOnClickListener(null);
    imMsgView = null;
    imArView.setOnClickListener(null);
    imArView = null;
    tvAirportView.setOnClickListener(null);
    tvAirportView = null;
    imNewuserpagView.setOnClickListener(null);
    imNewuserpagView = null;
    llKillView.setOnClickListener(null);
    llKillView = null;
    llHomeShopView.setOnClickListener(null);
    llHomeShopView = null;
    llHomeLiveView.setOnClickListener(null);
    llHomeLiveView = null;
    imAirportView.setOnClickListener(null);
    imAirportView = null;
    imStationView.setOnClickListener(null);
    imStationView = null;
  }
}
