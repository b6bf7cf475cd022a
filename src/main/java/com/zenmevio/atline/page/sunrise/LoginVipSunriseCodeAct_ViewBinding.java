/*
 * Binds the views of LoginVipSunriseCodeAct's layout to the activity's fields and routes taps on
 * the back icon, the countdown text and the confirm button to back, getCode and getCoupon. The
 * constructor resolves each required id under the root view and keeps the clickable views. unbind
 * later clears those fields and removes the listeners, and a second unbind call throws.
 */
package com.zenmevio.atline.page.sunrise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class LoginVipSunriseCodeAct_ViewBinding implements Unbinder {
  private LoginVipSunriseCodeAct target;

  private View view2131362315;

  private View view2131363207;

  private View view2131363016;

  /**
   * Looks views up from the window's decor view, which requires setContentView to have run first.
   */
  public LoginVipSunriseCodeAct_ViewBinding(LoginVipSunriseCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginVipSunriseCodeAct_ViewBinding(final LoginVipSunriseCodeAct target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws with this description instead
    // of returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362315 = view;
    // The debouncing listener ignores taps that come in rapid succession, so one burst of taps
    // triggers back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'getCode'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131363207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCoupon'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131363016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    LoginVipSunriseCodeAct target = this.target;
    // Reached on a repeated unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_time = null;
    target.tv_tips = null;
    target.edt_number = null;
    target.tv_get_code = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by that
    // view.
    view2131362315.setOnClickListener(null);
    view2131362315 = null;
    view2131363207.setOnClickListener(null);
    view2131363207 = null;
    view2131363016.setOnClickListener(null);
    view2131363016 = null;
  }
}
