/*
 * Looks up five views by id and routes clicks on three of them to the single onViewClicked, which
 * picks the action by view id. Every lookup is required, so a layout missing one of these ids
 * fails while the binding is built. unbind clears the fields and the click listeners and throws if
 * it is called a second time.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class UploadIdActivity_ViewBinding implements Unbinder {
  private UploadIdActivity target;

  private View tvNextView;

  private View imRightView;

  private View imUnRightView;

  public UploadIdActivity_ViewBinding(UploadIdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UploadIdActivity_ViewBinding(final UploadIdActivity target, View source) {
    this.target = target;

    View view;
    // ivLeft is bound as a field only and gets no click listener here.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Each clickable view passes itself as p0, so onViewClicked can switch on its id; the
    // debouncing wrapper drops repeat clicks that come before the earlier one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_un_right, "field 'imUnRight' and method 'onViewClicked'");
    target.imUnRight = Utils.castView(view, R.id.im_un_right, "field 'imUnRight'", ImageView.class);
    imUnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind reaches the check above and throws.
    this.target = null;

    target.ivLeft = null;
    target.llTopBar = null;
    target.tvNext = null;
    target.imRight = null;
    target.imUnRight = null;

    // Listeners are detached so none of the three views still refers to this binding or the
    // activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imRightView.setOnClickListener(null);
    imRightView = null;
    imUnRightView.setOnClickListener(null);
    imUnRightView = null;
  }
}
