/*
 * Binds the password-code screen's views onto the fields of its GetPasswordCodeAct instance, and
 * routes clicks on tv_time to the activity's getCode method. The constructor looks up every view
 * once. unbind later nulls those fields and detaches the click listener, and it may run only once
 * per binding.
 */
package com.zenmevio.atline.page.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class GetPasswordCodeAct_ViewBinding implements Unbinder {
  private GetPasswordCodeAct target;

  private View view1562;

  public GetPasswordCodeAct_ViewBinding(GetPasswordCodeAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public GetPasswordCodeAct_ViewBinding(final GetPasswordCodeAct target, View source) {
    this.target = target;

    View view;
    // The quoted description is the text used in the error raised when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'getCode'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Kept so that unbind can remove the click listener from this same view later.
    view1562 = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps does not reach
    // getCode several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.edt_0 = Utils.findRequiredViewAsType(source, R.id.edt_0, "field 'edt_0'", EditText.class);
    target.edt_1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt_1'", EditText.class);
    target.edt_2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt_2'", EditText.class);
    target.edt_3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt_3'", EditText.class);
    target.edt_4 = Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edt_4'", EditText.class);
    target.edt_5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt_5'", EditText.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetPasswordCodeAct target = this.target;
    // A second unbind call ends here with an exception, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_tips = null;
    target.edt_0 = null;
    target.edt_1 = null;
    target.edt_2 = null;
    target.edt_3 = null;
    target.edt_4 = null;
    target.edt_5 = null;
    target.llTopBar = null;

    // Clearing the listener stops the view from keeping the activity alive through the anonymous
    // listener that captures target.
    view1562.setOnClickListener(null);
    view1562 = null;
  }
}
