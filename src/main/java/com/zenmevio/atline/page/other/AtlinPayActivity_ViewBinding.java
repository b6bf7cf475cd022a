/*
 * Binds AtlinPayActivity's thirteen view fields to layout views by id. Clicks on the pay button,
 * the back row and the left icon all go to the activity's single onViewClicked handler. The
 * clickable views are also held in this object so unbind can detach their listeners. unbind then
 * nulls every field and may run only once.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AtlinPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value here marks the bindings as already released.
   */
  private AtlinPayActivity target;

  /**
   * These listener-bearing views are kept for unbind, independent of the activity's own fields.
   */
  private View tvPayView;

  private View llBackView;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  public AtlinPayActivity_ViewBinding(AtlinPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has another type, naming the field in the
   * message, so a layout that drops one of these ids fails here rather than later.
   */
  public AtlinPayActivity_ViewBinding(final AtlinPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    // The same view object serves as the activity field, the reference kept for unbind and the
    // listener target.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row and the left icon below follow the same pattern and share the pay button's
    // handler, which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_comtitle = Utils.findRequiredViewAsType(source, R.id.tv_comtitle, "field 'tv_comtitle'", TextView.class);
    target.tv_cashtitle = Utils.findRequiredViewAsType(source, R.id.tv_cashtitle, "field 'tv_cashtitle'", TextView.class);
    target.ry_cashlist = Utils.findRequiredViewAsType(source, R.id.ry_cashlist, "field 'ry_cashlist'", RecyclerView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AtlinPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWaitTime = null;
    target.tvMoney = null;
    target.ryList = null;
    target.tvPay = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llOne = null;
    target.llTwo = null;
    target.ivLeft = null;
    target.tv_comtitle = null;
    target.tv_cashtitle = null;
    target.ry_cashlist = null;
    target.ll_three = null;

    // Listeners are removed only after the fields are cleared, through the references kept in this
    // object.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
