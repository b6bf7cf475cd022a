/*
 * Binds BindPhonenumberAct's views from a root view and routes clicks on the get-code button, the
 * privacy link and the clear icon to its onViewClicked. Each clicked view is kept in a field so
 * unbind can detach its listener later. Required lookups fail at bind time when an id is missing
 * from the layout, and the error quotes the given description.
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

public class BindPhonenumberAct_ViewBinding implements Unbinder {
  private BindPhonenumberAct target;

  private View view2131363016;

  private View view2131363134;

  private View view2131362316;

  public BindPhonenumberAct_ViewBinding(BindPhonenumberAct target) {
    // With no root given, views are looked up in the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhonenumberAct_ViewBinding(final BindPhonenumberAct target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The view is found once and then cast, so the field and the click listener share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131363016 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proto, "field 'tvProto' and method 'onViewClicked'");
    target.tvProto = Utils.castView(view, R.id.tv_proto, "field 'tvProto'", TextView.class);
    view2131363134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131362316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhonenumberAct target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvGetCode = null;
    target.tvProto = null;
    target.ivClear = null;

    // Removing the listeners stops the kept views from calling into the activity after unbind.
    view2131363016.setOnClickListener(null);
    view2131363016 = null;
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131362316.setOnClickListener(null);
    view2131362316 = null;
  }
}
