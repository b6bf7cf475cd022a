/*
 * Wires LoginAct to its layout. Each view is looked up by id under a root view and stored in the
 * activity's field, and seven of them get a debouncing click listener that forwards to
 * LoginAct.click(View), while edt_phone and tv_three_login are only assigned. Each clickable view
 * is also kept in a private field so unbind can detach its listener. unbind nulls every activity
 * field, so the views must not be used after it.
 */
package com.zenmevio.atline.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private LoginAct target;

  /**
   * Each view field below holds a clickable view only so that unbind can remove its listener.
   */
  private View view2131362316;

  private View view2131362147;

  private View view2131362333;

  private View view2131362349;

  private View view2131362318;

  private View view2131363134;

  private View view2131363016;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field when the id is absent, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_proto, "field 'tv_proto' and method 'click'");
    target.tv_proto = Utils.castView(view, R.id.tv_proto, "field 'tv_proto'", TextView.class);
    view2131363134 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has
    // finished, so a quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'click'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131363016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Looked up with a type check but given no listener; LoginAct's text watcher handles this
    // field.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131362318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'click'");
    target.iv_wx = Utils.castView(view, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    view2131362349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'click'");
    target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    view2131362333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'click'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131362316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_check, "field 'im_check' and method 'click'");
    target.im_check = Utils.castView(view, R.id.im_check, "field 'im_check'", ImageView.class);
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_three_login = Utils.findRequiredViewAsType(source, R.id.tv_three_login, "field 'tv_three_login'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // Guards against a second call on bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_proto = null;
    target.tv_get_code = null;
    target.edt_phone = null;
    target.iv_close = null;
    target.iv_wx = null;
    target.iv_qq = null;
    target.iv_clear = null;
    target.im_check = null;
    target.tv_three_login = null;

    // Removing the listeners drops their reference to target, so the views no longer lead back to
    // the activity.
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131363016.setOnClickListener(null);
    view2131363016 = null;
    view2131362318.setOnClickListener(null);
    view2131362318 = null;
    view2131362349.setOnClickListener(null);
    view2131362349 = null;
    view2131362333.setOnClickListener(null);
    view2131362333 = null;
    view2131362316.setOnClickListener(null);
    view2131362316 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
  }
}
