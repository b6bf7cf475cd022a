/*
 * Finds MyWalletActivity's title and balance views and routes taps on the wallet row to
 * toAccount(). unbind nulls both fields and removes the row's listener, and it throws on a second
 * call.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The wallet row has no field on the activity, so this binding keeps it in order to detach its
   * listener in unbind.
   */
  private View llWalletView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Looked up only as a click target, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'toAccount'");
    llWalletView = view;
    // Debounced, so a double tap opens the account screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccount();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any second unbind throw.
    this.target = null;

    target.tvWalletTitle = null;
    target.tvMoney = null;

    llWalletView.setOnClickListener(null);
    llWalletView = null;
  }
}
