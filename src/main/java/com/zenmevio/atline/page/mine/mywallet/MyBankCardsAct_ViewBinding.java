/*
 * Finds MyBankCardsAct's card list and assigns it to the activity's field; unbind nulls that field
 * and throws on a repeat call.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyBankCardsAct_ViewBinding implements Unbinder {
  private MyBankCardsAct target;

  public MyBankCardsAct_ViewBinding(MyBankCardsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardsAct_ViewBinding(MyBankCardsAct target, View source) {
    this.target = target;

    // Throws if ry_cards is missing or is not a RecyclerView.
    target.ryCards = Utils.findRequiredViewAsType(source, R.id.ry_cards, "field 'ryCards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBankCardsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target becomes null here, so a second unbind throws.
    this.target = null;

    target.ryCards = null;
  }
}
