/*
 * Connects the ry_menu RecyclerView and tv_menu TextView fields of
 * AdapterAirportMenu.ContentViewHolder to a row's views, and clears them later.
 * findRequiredViewAsType fails when an id is absent or has another type, so each row must contain
 * both views. unbind nulls the fields and the stored holder, so a second call throws
 * IllegalStateException.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdapterAirportMenu$ContentViewHolder_ViewBinding implements Unbinder {
  private AdapterAirportMenu.ContentViewHolder target;

  @UiThread
  public AdapterAirportMenu$ContentViewHolder_ViewBinding(AdapterAirportMenu.ContentViewHolder target,
      View source) {
    this.target = target;

    target.ry_menu = Utils.findRequiredViewAsType(source, R.id.ry_menu, "field 'ry_menu'", RecyclerView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterAirportMenu.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_menu = null;
    target.tv_menu = null;
  }
}
