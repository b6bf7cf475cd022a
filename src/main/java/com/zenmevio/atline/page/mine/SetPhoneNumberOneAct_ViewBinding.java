/*
 * Finds SetPhoneNumberOneAct's phone field and routes taps on the get-code view to getCode().
 * unbind nulls the field and removes the listener, and it throws on a second call.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class SetPhoneNumberOneAct_ViewBinding implements Unbinder {
  private SetPhoneNumberOneAct target;

  /**
   * The get-code view has no field on the activity, so this reference is the only way unbind can
   * detach its listener.
   */
  private View tvGetCodeView;

  /**
   * Binds against the decor view, so the layout must already be set.
   */
  public SetPhoneNumberOneAct_ViewBinding(SetPhoneNumberOneAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneNumberOneAct_ViewBinding(final SetPhoneNumberOneAct target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // Looked up only as a click target; the description string names just the method because no
    // field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'getCode'");
    tvGetCodeView = view;
    // Debounced, so repeated taps before the main thread catches up do not send a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  public void unbind() {
    SetPhoneNumberOneAct target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
