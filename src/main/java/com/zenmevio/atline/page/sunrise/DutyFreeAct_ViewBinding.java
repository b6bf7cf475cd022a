/*
 * Binds DutyFreeAct's annotated fields to views found under a root view and routes clicks on four
 * views to couponClick; unbind undoes all of it. The one-argument constructor uses the activity
 * window's decor view as the root. Every lookup is required, so a missing id or a view of the
 * wrong type makes construction throw. The four clicked views are kept in fields so unbind can
 * remove their listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.zenmevio.atline.page.sunrise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class DutyFreeAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where null means the bindings were already released.
   */
  private DutyFreeAct target;

  private View clCoupon95View;

  private View clCoupon96View;

  private View ivBackView;

  private View ivShareView;

  public DutyFreeAct_ViewBinding(DutyFreeAct target) {
    // Views are looked up across the whole window, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DutyFreeAct_ViewBinding(final DutyFreeAct target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.tvCouponName96 = Utils.findRequiredViewAsType(source, R.id.tvCouponName96, "field 'tvCouponName96'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    // Views with a click method are first fetched as a plain View and then cast, so the listener
    // is set on the same object stored in the field.
    view = Utils.findRequiredView(source, R.id.clCoupon95, "field 'clCoupon95' and method 'couponClick'");
    target.clCoupon95 = Utils.castView(view, R.id.clCoupon95, "field 'clCoupon95'", ConstraintLayout.class);
    clCoupon95View = view;
    // couponClick is wrapped in ButterKnife's DebouncingOnClickListener, which debounces rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clCoupon96, "field 'clCoupon96' and method 'couponClick'");
    target.clCoupon96 = Utils.castView(view, R.id.clCoupon96, "field 'clCoupon96'", ConstraintLayout.class);
    clCoupon96View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick(p0);
      }
    });
    target.ll_qr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'll_qr'", LinearLayout.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    // iv_back and iv_share have no fields in the activity; only their clicks are routed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'couponClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'couponClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DutyFreeAct target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to its views.
    target.tvDesc = null;
    target.tvTips = null;
    target.tvCouponName = null;
    target.tvCouponName96 = null;
    target.tvUnit = null;
    target.tvDiscount = null;
    target.clCoupon95 = null;
    target.clCoupon96 = null;
    target.ll_qr = null;
    target.iv_qr = null;

    // The listeners are removed so the views no longer call into the released activity.
    clCoupon95View.setOnClickListener(null);
    clCoupon95View = null;
    clCoupon96View.setOnClickListener(null);
    clCoupon96View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
