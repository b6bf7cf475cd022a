/*
 * Wires OpenFastPayActivity's annotated fields and click handler to views found under a root view,
 * and undoes that wiring in unbind. Each required lookup throws when an id is absent or has the
 * wrong type, so the layout must hold all eight ids. The three clickable views all route to the
 * single onViewClicked method, which switches on the view id.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class OpenFastPayActivity_ViewBinding implements Unbinder {
  private OpenFastPayActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvGetCodeClickView;
  private View imChoseClickView;
  private View tvTrueClickView;

  public OpenFastPayActivity_ViewBinding(OpenFastPayActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OpenFastPayActivity_ViewBinding(final OpenFastPayActivity target, View source) {
    this.target = target;

    View view;
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    target.rtCode = Utils.findRequiredViewAsType(source, R.id.rt_code, "field 'rtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, which keeps rapid taps from starting duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_chose, "field 'imChose' and method 'onViewClicked'");
    target.imChose = Utils.castView(view, R.id.im_chose, "field 'imChose'", ImageView.class);
    imChoseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onViewClicked'");
    target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
    tvTrueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenFastPayActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopBar = null;
    target.etPhonenumber = null;
    target.rtCode = null;
    target.tvGetCode = null;
    target.imChose = null;
    target.llCheck = null;
    target.tvTrue = null;
    target.tvAgree = null;

    // Removing the listeners drops their references to the activity.
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    imChoseClickView.setOnClickListener(null);
    imChoseClickView = null;
    tvTrueClickView.setOnClickListener(null);
    tvTrueClickView = null;
  }
}
