/*
 * Connects LoginSunriseAct to its layout. Each required view is looked up under the source view,
 * cast and stored in the activity's fields. The four clickable views get listeners that forward to
 * target.click. unbind reverses this: it nulls the fields and detaches the listeners, so the views
 * no longer reference the activity.
 */
package com.zenmevio.atline.page.sunrise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class LoginSunriseAct_ViewBinding implements Unbinder {
  private LoginSunriseAct target;

  private View tvGetCodeView;

  private View tvLoginView;

  private View tvProtoView;

  private View ivCloseView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public LoginSunriseAct_ViewBinding(LoginSunriseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSunriseAct_ViewBinding(final LoginSunriseAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and this description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'click'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which then
    // passes the view to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'click'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_proto, "field 'tvProto' and method 'click'");
    target.tvProto = Utils.castView(view, R.id.tv_proto, "field 'tvProto'", TextView.class);
    tvProtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_close gets only a click listener; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSunriseAct target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.tv_login = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.tvProto = null;

    // Listeners are removed so the views stop holding the activity through these anonymous
    // classes.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvProtoView.setOnClickListener(null);
    tvProtoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
