/*
 * Binds the loading screen's views of an OpenCardLoadingActivity through ButterKnife and wires the
 * back container to the activity's no-argument onViewClicked. Every lookup is required, so the
 * layout must contain each id. unbind may run only once and clears the eight fields and the single
 * listener.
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

public class OpenCardLoadingActivity_ViewBinding implements Unbinder {
  private OpenCardLoadingActivity target;

  /**
   * Held separately so the listener can still be detached in unbind after target.llBack has been
   * nulled.
   */
  private View llBackView;

  public OpenCardLoadingActivity_ViewBinding(OpenCardLoadingActivity target) {
    // The decor view is the lookup root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OpenCardLoadingActivity_ViewBinding(final OpenCardLoadingActivity target, View source) {
    this.target = target;

    View view;
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llOpenover = Utils.findRequiredViewAsType(source, R.id.ll_openover, "field 'llOpenover'", LinearLayout.class);
    target.tvErrorMag = Utils.findRequiredViewAsType(source, R.id.tv_error_mag, "field 'tvErrorMag'", TextView.class);
    target.llNoopen = Utils.findRequiredViewAsType(source, R.id.ll_noopen, "field 'llNoopen'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's handler takes no argument, and rapid
        // repeated clicks are debounced.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenCardLoadingActivity target = this.target;
    // Guards against a second unbind touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopBar = null;
    target.tv_loading = null;
    target.tvTitle = null;
    target.llOpenover = null;
    target.tvErrorMag = null;
    target.llNoopen = null;
    target.ivLeft = null;
    target.llBack = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
