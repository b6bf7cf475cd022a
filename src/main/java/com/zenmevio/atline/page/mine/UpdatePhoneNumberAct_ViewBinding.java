/*
 * Connects UpdatePhoneNumberAct's annotated fields and click handlers to its layout views by id,
 * and undoes that in unbind. iv_back and tv_time get debounced click listeners that call back()
 * and getCode(). Those two views are kept so unbind can detach their listeners after nulling every
 * bound field.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class UpdatePhoneNumberAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private UpdatePhoneNumberAct target;

  private View ivBackView;

  private View tvTimeView;

  public UpdatePhoneNumberAct_ViewBinding(UpdatePhoneNumberAct target) {
    // Without a source view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneNumberAct_ViewBinding(final UpdatePhoneNumberAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so back() runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'getCode'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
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
  }

  @Override
  public void unbind() {
    UpdatePhoneNumberAct target = this.target;
    // A second unbind call fails here instead of dereferencing null fields.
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

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
