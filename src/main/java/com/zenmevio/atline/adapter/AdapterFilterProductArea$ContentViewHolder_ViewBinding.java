/*
 * Connects a ContentViewHolder's tv_name field to its view and clears it again on unbind.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdapterFilterProductArea$ContentViewHolder_ViewBinding implements Unbinder {
  private AdapterFilterProductArea.ContentViewHolder target;

  @UiThread
  public AdapterFilterProductArea$ContentViewHolder_ViewBinding(
      AdapterFilterProductArea.ContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with id tv_name exists or it is not a TextView,
    // naming the field in its message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterFilterProductArea.ContentViewHolder target = this.target;
    // A second unbind fails here; target is nulled before the field is cleared so the clearing
    // cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
