/*
 * Looks up ListCardsAct's card RecyclerView and swipe layout by id in a root view, then clears
 * both fields when unbound.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class ListCardsAct_ViewBinding implements Unbinder {
  private ListCardsAct target;

  @UiThread
  public ListCardsAct_ViewBinding(ListCardsAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListCardsAct_ViewBinding(ListCardsAct target, View source) {
    this.target = target;

    // If either id is missing or has another view type, findRequiredViewAsType throws with the
    // quoted field name.
    target.ryCardsList = Utils.findRequiredViewAsType(source, R.id.ry_cards_list, "field 'ryCardsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCardsAct target = this.target;
    // Because the target is nulled first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCardsList = null;
    target.refresh = null;
  }
}
