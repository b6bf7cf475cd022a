/*
 * Connects AdActivity's three view fields to the views with matching ids and clears them again on
 * unbind.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  /**
   * Looks the views up from the window's decor view, so the activity's content must already be
   * set.
   */
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.im_we_ad = Utils.findRequiredViewAsType(source, R.id.im_we_ad, "field 'im_we_ad'", ImageView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared before the fields are
   * nulled.
   */
  @Override
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_ad = null;
    target.im_we_ad = null;
    target.tv_open_time = null;
  }
}
