/*
 * Finds MyDealListAct's list and assigns it to the activity's field; unbind nulls it and throws if
 * it is called twice.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyDealListAct_ViewBinding implements Unbinder {
  private MyDealListAct target;

  public MyDealListAct_ViewBinding(MyDealListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDealListAct_ViewBinding(MyDealListAct target, View source) {
    this.target = target;

    // Throws if ry_deal is missing or is not a RecyclerView.
    target.ryDeal = Utils.findRequiredViewAsType(source, R.id.ry_deal, "field 'ryDeal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDealListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target makes any later unbind throw.
    this.target = null;

    target.ryDeal = null;
  }
}
