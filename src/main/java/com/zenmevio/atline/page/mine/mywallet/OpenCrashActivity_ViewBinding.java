/*
 * Binds the wallet-opening intro views of an OpenCrashActivity through ButterKnife and routes
 * clicks from the back icon, the open button and the agreement-toggle container to the activity's
 * onViewClicked(View), which switches on the view id. Every lookup is required, so a missing id
 * fails at bind time. unbind may be called only once and clears the nine fields and the three
 * listeners.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class OpenCrashActivity_ViewBinding implements Unbinder {
  private OpenCrashActivity target;

  private View ivLeftView;

  private View tvOpenCrashView;

  /**
   * The toggle container has no field in the activity, so this is its only reference and is needed
   * to detach its listener.
   */
  private View llChoseView;

  public OpenCrashActivity_ViewBinding(OpenCrashActivity target) {
    // Lookups start at the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OpenCrashActivity_ViewBinding(final OpenCrashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Passing the clicked view lets onViewClicked tell the three sources apart by id, and the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_crash, "field 'tvOpenCrash' and method 'onViewClicked'");
    target.tvOpenCrash = Utils.castView(view, R.id.tv_open_crash, "field 'tvOpenCrash'", TextView.class);
    tvOpenCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imChose = Utils.findRequiredViewAsType(source, R.id.im_chose, "field 'imChose'", ImageView.class);
    target.imTitle = Utils.findRequiredViewAsType(source, R.id.im_title, "field 'imTitle'", ImageView.class);
    target.imIcOne = Utils.findRequiredViewAsType(source, R.id.im_ic_one, "field 'imIcOne'", ImageView.class);
    target.imTwo = Utils.findRequiredViewAsType(source, R.id.im_two, "field 'imTwo'", ImageView.class);
    target.imThree = Utils.findRequiredViewAsType(source, R.id.im_three, "field 'imThree'", ImageView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tvNoOpenCrash = Utils.findRequiredViewAsType(source, R.id.tv_no_open_crash, "field 'tvNoOpenCrash'", TextView.class);
    // Looked up only for its click, so the description names just the method for the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_chose, "method 'onViewClicked'");
    llChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenCrashActivity target = this.target;
    // Fails on a second call instead of reaching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvOpenCrash = null;
    target.imChose = null;
    target.imTitle = null;
    target.imIcOne = null;
    target.imTwo = null;
    target.imThree = null;
    target.tv_agree = null;
    target.tvNoOpenCrash = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvOpenCrashView.setOnClickListener(null);
    tvOpenCrashView = null;
    llChoseView.setOnClickListener(null);
    llChoseView = null;
  }
}
