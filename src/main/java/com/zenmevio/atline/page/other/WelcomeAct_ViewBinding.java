/*
 * ButterKnife binding for WelcomeAct: it looks up four views by ID, either in the window's decor
 * view or in a supplied root, and assigns each one to the matching field. unbind clears those
 * fields and the held target.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class WelcomeAct_ViewBinding implements Unbinder {
  private WelcomeAct target;

  public WelcomeAct_ViewBinding(WelcomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeAct_ViewBinding(WelcomeAct target, View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.im_we_ad = Utils.findRequiredViewAsType(source, R.id.im_we_ad, "field 'im_we_ad'", ImageView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeAct target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.rl_ad = null;
    target.im_we_ad = null;
    target.tv_open_time = null;
  }
}
