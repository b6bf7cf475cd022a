/*
 * Binds MineFry's views from a root view the caller supplies and wires seven clickable views, all
 * routed to MineFry.onClick with the clicked view. Every lookup is required, so a missing id fails
 * while the binding is constructed rather than later. The views that carry listeners are kept in
 * their own fields, so unbind can null every bound field, detach those listeners, and run only
 * once.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;
import com.stx.xhb.androidx.XBanner;

public class MineFry_ViewBinding implements Unbinder {
  private MineFry target;

  /**
   * References to the views that received click listeners, kept so unbind can remove them;
   * conOrdersView has no matching field in MineFry.
   */
  private View llLoginView;
  private View llUserView;
  private View ivSettingView;
  private View ivRetailerView;
  private View tvLevelNameView;
  private View ivGrouthView;
  private View conOrdersView;

  /**
   * Takes the root explicitly, with no decor-view constructor like the activity binding has, so
   * the caller decides which view tree is searched.
   */
  public MineFry_ViewBinding(final MineFry target, View source) {
    this.target = target;

    target.ry_menu = Utils.findRequiredViewAsType(source, R.id.ry_menu, "field 'ry_menu'", RecyclerView.class);
    View view;
    // findRequiredView followed by castView lets the untyped view receive the listener while the
    // field receives the typed one.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onClick'");
    target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    llLoginView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick, and the view passed in is the only thing that
        // tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onClick'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", RelativeLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // vMsgPoint is bound as a plain View, with no cast to a subtype.
    target.vMsgPoint = Utils.findRequiredView(source, R.id.vMsgPoint, "field 'vMsgPoint'");
    target.ry_top = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ry_top'", RecyclerView.class);
    target.ry_member = Utils.findRequiredViewAsType(source, R.id.ry_member, "field 'ry_member'", RecyclerView.class);
    target.ry_vip = Utils.findRequiredViewAsType(source, R.id.ry_vip, "field 'ry_vip'", RecyclerView.class);
    target.ry_orders = Utils.findRequiredViewAsType(source, R.id.ry_orders, "field 'ry_orders'", RecyclerView.class);
    target.ll_my_net = Utils.findRequiredViewAsType(source, R.id.ll_my_net, "field 'll_my_net'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_retailer, "field 'iv_retailer' and method 'onClick'");
    target.iv_retailer = Utils.castView(view, R.id.iv_retailer, "field 'iv_retailer'", ImageView.class);
    ivRetailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three XBanner fields are bound in all: codePrice, bottomBanner and member_banner.
    target.codePrice = Utils.findRequiredViewAsType(source, R.id.codePrice, "field 'codePrice'", XBanner.class);
    target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottomBanner, "field 'bottomBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_level_name, "field 'tv_level_name' and method 'onClick'");
    target.tv_level_name = Utils.castView(view, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    tvLevelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_grouth, "field 'iv_grouth' and method 'onClick'");
    target.iv_grouth = Utils.castView(view, R.id.iv_grouth, "field 'iv_grouth'", ImageView.class);
    ivGrouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from its id: im_newuser is found under R.id.im_newuserpag.
    target.im_newuser = Utils.findRequiredViewAsType(source, R.id.im_newuserpag, "field 'im_newuser'", ImageView.class);
    target.member_banner = Utils.findRequiredViewAsType(source, R.id.member_banner, "field 'member_banner'", XBanner.class);
    target.ll_bottom_bg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bg, "field 'll_bottom_bg'", LinearLayout.class);
    // con_orders gets a click listener but no field; its view is kept only in conOrdersView.
    view = Utils.findRequiredView(source, R.id.con_orders, "method 'onClick'");
    conOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFry target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, including those whose views also carry listeners.
    target.ry_menu = null;
    target.ll_login = null;
    target.ll_user = null;
    target.tv_user = null;
    target.iv_head = null;
    target.iv_setting = null;
    target.iv_msg = null;
    target.ll_title = null;
    target.vMsgPoint = null;
    target.ry_top = null;
    target.ry_member = null;
    target.ry_vip = null;
    target.ry_orders = null;
    target.ll_my_net = null;
    target.iv_retailer = null;
    target.codePrice = null;
    target.bottomBanner = null;
    target.tv_level_name = null;
    target.ll_top = null;
    target.iv_grouth = null;
    target.im_newuser = null;
    target.member_banner = null;
    target.ll_bottom_bg = null;

    // Detaching the listeners drops the anonymous classes that captured target, and then the view
    // references themselves are released.
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivRetailerView.setOnClickListener(null);
    ivRetailerView = null;
    tvLevelNameView.setOnClickListener(null);
    tvLevelNameView = null;
    ivGrouthView.setOnClickListener(null);
    ivGrouthView = null;
    conOrdersView.setOnClickListener(null);
    conOrdersView = null;
  }
}
