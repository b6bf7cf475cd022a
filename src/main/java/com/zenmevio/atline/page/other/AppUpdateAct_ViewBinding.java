/*
 * Wires AppUpdateAct's four TextView fields to their layout views and routes clicks on the confirm
 * and cancel buttons to onViewClicked, which tells them apart by view id. unbind nulls the fields
 * and removes both listeners.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AppUpdateAct_ViewBinding implements Unbinder {
  private AppUpdateAct target;

  /**
   * The clickable views are kept here, separate from the activity fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View tvConfirmButtonView;

  private View tvCancelButtonView;

  public AppUpdateAct_ViewBinding(AppUpdateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateAct_ViewBinding(final AppUpdateAct target, View source) {
    this.target = target;

    View view;
    target.tvUpgradeInfo = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_info, "field 'tvUpgradeInfo'", TextView.class);
    // findRequiredView fails with a message naming this field and method if the id is missing from
    // the layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_confirm_button, "field 'tvConfirmButton' and method 'onViewClicked'");
    target.tvConfirmButton = Utils.castView(view, R.id.tv_confirm_button, "field 'tvConfirmButton'", TextView.class);
    tvConfirmButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, and both buttons feed the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_button, "field 'tvCancelButton' and method 'onViewClicked'");
    target.tvCancelButton = Utils.castView(view, R.id.tv_cancel_button, "field 'tvCancelButton'", TextView.class);
    tvCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_update_title = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tv_update_title'", TextView.class);
  }

  /**
   * Calling unbind twice throws IllegalStateException, since target is cleared first.
   */
  @Override
  public void unbind() {
    AppUpdateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpgradeInfo = null;
    target.tvConfirmButton = null;
    target.tvCancelButton = null;
    target.tv_update_title = null;

    tvConfirmButtonView.setOnClickListener(null);
    tvConfirmButtonView = null;
    tvCancelButtonView.setOnClickListener(null);
    tvCancelButtonView = null;
  }
}
