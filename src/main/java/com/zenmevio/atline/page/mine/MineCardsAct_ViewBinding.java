/*
 * Binds MineCardsAct's list and swipe-refresh views by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the content layout must
 * be set before binding.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MineCardsAct_ViewBinding implements Unbinder {
  private MineCardsAct target;

  public MineCardsAct_ViewBinding(MineCardsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCardsAct_ViewBinding(MineCardsAct target, View source) {
    this.target = target;

    target.ryCardsList = Utils.findRequiredViewAsType(source, R.id.ry_cards_list, "field 'ryCardsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCardsAct target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCardsList = null;
    target.refresh = null;
  }
}
