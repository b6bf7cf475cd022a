/*
 * Connects MyWalletDetailActivity's annotated view fields to the views in its layout, and connects
 * its single click handler to four views. Every click on those views goes through a
 * DebouncingOnClickListener into onViewClicked, where the handler tells them apart by id. Each
 * clickable view is also held here so that unbind can remove its listener later. unbind can run
 * only once per binding.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyWalletDetailActivity_ViewBinding implements Unbinder {
  private MyWalletDetailActivity target;

  private View tvDealDetailsView;
  private View tvPayView;
  private View tvOpenFastpayView;
  private View rlTixianView;

  public MyWalletDetailActivity_ViewBinding(MyWalletDetailActivity target) {
    // With no source view given, views are looked up under the activity window's decor view, which
    // contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletDetailActivity_ViewBinding(final MyWalletDetailActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing from the layout. The text passed with each
    // lookup names the field or method used in that error message.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal_details, "field 'tvDealDetails' and method 'onViewClicked'");
    target.tvDealDetails = Utils.castView(view, R.id.tv_deal_details, "field 'tvDealDetails'", TextView.class);
    tvDealDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_paytitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_fastpay, "field 'tvOpenFastpay' and method 'onViewClicked'");
    target.tvOpenFastpay = Utils.castView(view, R.id.tv_open_fastpay, "field 'tvOpenFastpay'", TextView.class);
    tvOpenFastpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
    // rl_tixian has no field in the activity; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.rl_tixian, "method 'onViewClicked'");
    rlTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletDetailActivity target = this.target;
    // A second unbind throws rather than running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvDealDetails = null;
    target.tvPay = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvOpenFastpay = null;
    target.tvNoPay = null;

    // Each listener is cleared so the views no longer hold a reference back to the activity.
    tvDealDetailsView.setOnClickListener(null);
    tvDealDetailsView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvOpenFastpayView.setOnClickListener(null);
    tvOpenFastpayView = null;
    rlTixianView.setOnClickListener(null);
    rlTixianView = null;
  }
}
