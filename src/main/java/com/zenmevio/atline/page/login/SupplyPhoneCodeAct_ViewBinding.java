/*
 * Wires SupplyPhoneCodeAct's annotated view fields and click methods to views in its layout, and
 * undoes that wiring in unbind(). The constructor looks up each view by id and assigns it to the
 * matching field, and sets click listeners on iv_back and tv_time that call back() and getCode().
 * Those two views are kept in fields so unbind() can remove their listeners after nulling every
 * view field.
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

public class SupplyPhoneCodeAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means the bindings were already released.
   */
  private SupplyPhoneCodeAct target;

  private View ivBackClickView;

  private View tvTimeClickView;

  public SupplyPhoneCodeAct_ViewBinding(SupplyPhoneCodeAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyPhoneCodeAct_ViewBinding(final SupplyPhoneCodeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'getCode'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeClickView = view;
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
    SupplyPhoneCodeAct target = this.target;
    // A second call throws instead of silently doing nothing.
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

    // Removing the listeners drops the views' references to the activity held by the click
    // callbacks.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
  }
}
