/*
 * Connects the two TextView fields of AdapterAirportList.ContentViewHolder to their views in an
 * inflated row, and releases them again. The constructor looks up each id through
 * findRequiredViewAsType, which fails when the view is absent or has another type. unbind nulls
 * the fields and the stored holder, so a second unbind throws IllegalStateException.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class AdapterAirportList$ContentViewHolder_ViewBinding implements Unbinder {
  private AdapterAirportList.ContentViewHolder target;

  @UiThread
  public AdapterAirportList$ContentViewHolder_ViewBinding(AdapterAirportList.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tv_airport = Utils.findRequiredViewAsType(source, R.id.tv_airport, "field 'tv_airport'", TextView.class);
    target.tv_airport_code = Utils.findRequiredViewAsType(source, R.id.tv_airport_code, "field 'tv_airport_code'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterAirportList.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_airport = null;
    target.tv_airport_code = null;
  }
}
