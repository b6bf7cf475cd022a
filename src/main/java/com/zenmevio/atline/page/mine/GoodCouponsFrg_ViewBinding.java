/*
 * Looks up the four GoodCouponsFrg view fields by id in a given root view, keeps the fragment
 * until unbind, and then clears those fields again.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class GoodCouponsFrg_ViewBinding implements Unbinder {
  private GoodCouponsFrg target;

  @UiThread
  public GoodCouponsFrg_ViewBinding(GoodCouponsFrg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // source or its view has another type, so the layout must contain all four ids.
    target.ryGood = Utils.findRequiredViewAsType(source, R.id.ry_good, "field 'ryGood'", RecyclerView.class);
    target.tvNogood = Utils.findRequiredViewAsType(source, R.id.tv_nogood, "field 'tvNogood'", TextView.class);
    target.ryNoGood = Utils.findRequiredViewAsType(source, R.id.ry_no_good, "field 'ryNoGood'", RecyclerView.class);
    target.refreshs = Utils.findRequiredViewAsType(source, R.id.refreshs, "field 'refreshs'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodCouponsFrg target = this.target;
    // The target reference is nulled before the fields, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryGood = null;
    target.tvNogood = null;
    target.ryNoGood = null;
    target.refreshs = null;
  }
}
