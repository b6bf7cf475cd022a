/*
 * Wires OpenSunriseActivity's top bar, background, phone text, code input and two buttons into its
 * fields. Clicks on the get-code and open buttons both go to target.onViewClicked, which receives
 * the clicked view to tell them apart. unbind() clears fields and listeners and may run only once.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class OpenSunriseActivity_ViewBinding implements Unbinder {
  private OpenSunriseActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listener after nulling
   * tvGetCode.
   */
  private View tvGetCodeView;

  private View tvOpenView;

  public OpenSunriseActivity_ViewBinding(OpenSunriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenSunriseActivity_ViewBinding(final OpenSunriseActivity target, View source) {
    this.target = target;

    View view;
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.imBg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'imBg'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Bound as a field and as a click source, and the description names both for the missing-id
    // failure.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debounced, so a fast double tap on get-code reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the open button, sharing onViewClicked with get-code.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenSunriseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopBar = null;
    target.imBg = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvOpen = null;

    // Listeners are detached so the views stop calling into the activity after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
