/*
 * ButterKnife binder for the icon grid's view holder. The constructor fills the holder's icon
 * image and label fields from the inflated item view, and unbind nulls them so the holder no
 * longer refers to those views.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdapterAirportMenuIcon$ContentViewHolder_ViewBinding implements Unbinder {
  private AdapterAirportMenuIcon.ContentViewHolder target;

  @UiThread
  public AdapterAirportMenuIcon$ContentViewHolder_ViewBinding(AdapterAirportMenuIcon.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view has a different type,
    // and its message names the field.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAirportMenuIcon.ContentViewHolder target = this.target;
    // Each binding can be cleared only once; a second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_icon = null;
  }
}
