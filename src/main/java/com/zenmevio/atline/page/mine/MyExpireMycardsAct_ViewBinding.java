/*
 * Binds the card list and the swipe layout of MyExpireMycardsAct to their ids and releases them in
 * unbind. When no source is given, lookups run against the decor view, and a missing or mistyped
 * view throws at bind time instead of leaving a null field.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyExpireMycardsAct_ViewBinding implements Unbinder {
  private MyExpireMycardsAct target;

  public MyExpireMycardsAct_ViewBinding(MyExpireMycardsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExpireMycardsAct_ViewBinding(MyExpireMycardsAct target, View source) {
    this.target = target;

    target.ryCardsList = Utils.findRequiredViewAsType(source, R.id.ry_cards_list, "field 'ryCardsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyExpireMycardsAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryCardsList = null;
    target.refresh = null;
  }
}
