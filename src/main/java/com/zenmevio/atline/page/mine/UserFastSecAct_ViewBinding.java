/*
 * Looks up the swipe-refresh container and the list for UserFastSecAct and assigns them to its
 * fields. No click handlers are bound, so unbind only nulls the two fields.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class UserFastSecAct_ViewBinding implements Unbinder {
  private UserFastSecAct target;

  /**
   * Binds against the decor view, so setContentView has to come first.
   */
  public UserFastSecAct_ViewBinding(UserFastSecAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserFastSecAct_ViewBinding(UserFastSecAct target, View source) {
    this.target = target;

    // Throws IllegalStateException if either view is missing or is not of the expected type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.ryFastsec = Utils.findRequiredViewAsType(source, R.id.ry_fastsec, "field 'ryFastsec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFastSecAct target = this.target;
    // A second unbind throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.ryFastsec = null;
  }
}
