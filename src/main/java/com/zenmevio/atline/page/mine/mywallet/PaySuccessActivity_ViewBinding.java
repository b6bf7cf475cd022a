/*
 * Binds PaySuccessActivity's five annotated fields to views under a root view and connects the
 * click on tv_pay_over to onViewClicked, which unbind later reverses. A missing or mistyped id
 * throws during construction, so the layout must contain all five.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener after the fields are cleared.
   */
  private View tvPayOverClickView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Takes the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_over, "field 'tvPayOver' and method 'onViewClicked'");
    target.tvPayOver = Utils.castView(view, R.id.tv_pay_over, "field 'tvPayOver'", TextView.class);
    tvPayOverClickView = view;
    // The debouncing listener ignores repeat taps until the first has been handled, so a burst of
    // taps is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llTrue = Utils.findRequiredViewAsType(source, R.id.ll_true, "field 'llTrue'", LinearLayout.class);
    target.llFalter = Utils.findRequiredViewAsType(source, R.id.ll_falter, "field 'llFalter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopBar = null;
    target.tvPayOver = null;
    target.llLoading = null;
    target.llTrue = null;
    target.llFalter = null;

    // Detaching the listener drops its reference to the activity.
    tvPayOverClickView.setOnClickListener(null);
    tvPayOverClickView = null;
  }
}
