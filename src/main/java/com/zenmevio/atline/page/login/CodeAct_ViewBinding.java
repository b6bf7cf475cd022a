/*
 * Binds CodeAct's back button, resend link, tips label and six code boxes from a root view. The
 * back button and resend link get debouncing click listeners that call back and getCode. Both
 * views are kept in fields so unbind can remove those listeners. unbind clears every bound field
 * on the activity and throws if it runs a second time.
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

public class CodeAct_ViewBinding implements Unbinder {
  private CodeAct target;

  private View view2131363207;

  private View view2131362315;

  public CodeAct_ViewBinding(CodeAct target) {
    // Looks up views in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CodeAct_ViewBinding(final CodeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the error quotes this
    // description of the field and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362315 = view;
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
    // The tips label and code boxes need only a lookup and a cast, because no click is bound to
    // them here.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.edt_0 = Utils.findRequiredViewAsType(source, R.id.edt_0, "field 'edt_0'", EditText.class);
    target.edt_1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt_1'", EditText.class);
    target.edt_2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt_2'", EditText.class);
    target.edt_3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt_3'", EditText.class);
    target.edt_4 = Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edt_4'", EditText.class);
    target.edt_5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt_5'", EditText.class);
  }

  @Override
  public void unbind() {
    CodeAct target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_time = null;
    target.tv_tips = null;
    target.edt_0 = null;
    target.edt_1 = null;
    target.edt_2 = null;
    target.edt_3 = null;
    target.edt_4 = null;
    target.edt_5 = null;

    // Removing the listeners stops the kept views from calling back into the activity after
    // unbind.
    view2131362315.setOnClickListener(null);
    view2131362315 = null;
    view2131363207.setOnClickListener(null);
    view2131363207 = null;
  }
}
