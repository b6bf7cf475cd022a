/*
 * Binds the two views of MyExpireFastSecAct from a root view and clears them again in unbind. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView;
 * each lookup throws if the id is missing or the view has the wrong type.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyExpireFastSecAct_ViewBinding implements Unbinder {
  private MyExpireFastSecAct target;

  public MyExpireFastSecAct_ViewBinding(MyExpireFastSecAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExpireFastSecAct_ViewBinding(MyExpireFastSecAct target, View source) {
    this.target = target;

    target.ryFastsec = Utils.findRequiredViewAsType(source, R.id.ry_fastsec, "field 'ryFastsec'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyExpireFastSecAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    this.target = null;

    target.ryFastsec = null;
    target.refresh = null;
  }
}
