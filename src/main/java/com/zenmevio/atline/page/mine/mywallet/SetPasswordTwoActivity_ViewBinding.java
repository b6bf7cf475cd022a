/*
 * Looks up each bound view by id and routes clicks on the submit view to onViewClicked, then
 * undoes this in unbind. Every lookup is required, so a layout missing one of these ids fails
 * while the binding is built rather than leaving a null field.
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

public class SetPasswordTwoActivity_ViewBinding implements Unbinder {
  private SetPasswordTwoActivity target;

  private View tvSetView;

  public SetPasswordTwoActivity_ViewBinding(SetPasswordTwoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordTwoActivity_ViewBinding(final SetPasswordTwoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.edt_0 = Utils.findRequiredViewAsType(source, R.id.edt_0, "field 'edt_0'", EditText.class);
    target.edt_1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt_1'", EditText.class);
    target.edt_2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt_2'", EditText.class);
    target.edt_3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt_3'", EditText.class);
    target.edt_4 = Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edt_4'", EditText.class);
    target.edt_5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt_5'", EditText.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetView = view;
    // The debouncing wrapper drops repeat clicks that come before the earlier one is handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tv_tips = null;
    target.edt_0 = null;
    target.edt_1 = null;
    target.edt_2 = null;
    target.edt_3 = null;
    target.edt_4 = null;
    target.edt_5 = null;
    target.llTopBar = null;
    target.tvSet = null;

    // Detaching the listener drops the view's reference to this binding's listener and, through
    // it, to the activity.
    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
