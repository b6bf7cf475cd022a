/*
 * Connects RechargeAct's amount and card text views, its amount input and its recharge button to
 * the views inflated for it, and undoes all of that in unbind. Every lookup uses the required-view
 * helpers, which fail with the quoted field or method name when the id is missing from the layout
 * or has another view type.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class RechargeAct_ViewBinding implements Unbinder {
  private RechargeAct target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View tvRechargeView;

  public RechargeAct_ViewBinding(RechargeAct target) {
    // With no source view given, the activity's whole decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAct_ViewBinding(final RechargeAct target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
    tvRechargeView = view;
    // The debouncing listener drops a tap that follows another too closely, so recharge is not
    // started twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeAct target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCard = null;
    target.edtMoney = null;

    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
