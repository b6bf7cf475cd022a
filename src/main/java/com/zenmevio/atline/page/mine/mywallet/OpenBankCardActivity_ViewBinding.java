/*
 * Binds the bank-card form's views of an OpenBankCardActivity to its fields through ButterKnife
 * and routes clicks on the get-code and next views to the activity's onViewClicked(View). Every
 * lookup is required and fails on a missing id, so the layout must hold each one. unbind reverses
 * the binding exactly once, nulling the fields and detaching both listeners.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class OpenBankCardActivity_ViewBinding implements Unbinder {
  private OpenBankCardActivity target;

  /**
   * Kept apart from target.tvGetCode so unbind can still detach the listener after the target's
   * fields have been nulled.
   */
  private View tvGetCodeView;

  private View tvNextView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public OpenBankCardActivity_ViewBinding(OpenBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenBankCardActivity_ViewBinding(final OpenBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Passes the clicked view through so one handler serves both buttons, and the debouncing
    // listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenBankCardActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopBar = null;
    target.etName = null;
    target.etCard = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
