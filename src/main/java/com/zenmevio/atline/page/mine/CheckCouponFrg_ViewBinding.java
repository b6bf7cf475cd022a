/*
 * Binds the four views that CheckCouponFrg declares with @BindView. The constructor looks each one
 * up by id in the inflated view and stores it in the fragment's field, and unbind clears those
 * fields again.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class CheckCouponFrg_ViewBinding implements Unbinder {
  private CheckCouponFrg target;

  public CheckCouponFrg_ViewBinding(CheckCouponFrg target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails during binding
    // instead of leaving a null field.
    target.rySec = Utils.findRequiredViewAsType(source, R.id.ry_sec, "field 'rySec'", RecyclerView.class);
    target.tvNosec = Utils.findRequiredViewAsType(source, R.id.tv_nosec, "field 'tvNosec'", TextView.class);
    target.ryNoSec = Utils.findRequiredViewAsType(source, R.id.ry_no_sec, "field 'ryNoSec'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckCouponFrg target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySec = null;
    target.tvNosec = null;
    target.ryNoSec = null;
    target.refresh = null;
  }
}
