/*
 * Finds the fragment's list and letter bar in the given root view and stores them in its fields.
 * unbind nulls them and may run only once: a second call throws IllegalStateException.
 */
package com.zenmevio.atline.page.home.airportssearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;
import com.zenmevio.atline.util.recycletools.AZSideBarView;

public class AirportSearchFragment_ViewBinding implements Unbinder {
  private AirportSearchFragment target;

  public AirportSearchFragment_ViewBinding(AirportSearchFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.ryAirport = Utils.findRequiredViewAsType(source, R.id.ry_airport, "field 'ryAirport'", RecyclerView.class);
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", AZSideBarView.class);
  }

  @Override
  public void unbind() {
    AirportSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryAirport = null;
    target.barList = null;
  }
}
