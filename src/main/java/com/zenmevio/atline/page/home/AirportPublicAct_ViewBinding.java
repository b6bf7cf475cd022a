/*
 * Looks up the activity's list and header image views by id, stores them in its fields and clears
 * them again on unbind.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AirportPublicAct_ViewBinding implements Unbinder {
  private AirportPublicAct target;

  public AirportPublicAct_ViewBinding(AirportPublicAct target) {
    // Without an explicit root the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirportPublicAct_ViewBinding(AirportPublicAct target, View source) {
    this.target = target;

    target.ryList = Utils.findRequiredViewAsType(source, R.id.ryList, "field 'ryList'", RecyclerView.class);
    target.imTopBg = Utils.findRequiredViewAsType(source, R.id.im_top_bg, "field 'imTopBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AirportPublicAct target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryList = null;
    target.imTopBg = null;
  }
}
