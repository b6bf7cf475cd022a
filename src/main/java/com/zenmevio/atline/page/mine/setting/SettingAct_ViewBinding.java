/*
 * Binds SettingAct's RecyclerView and logout text view onto its fields, and routes clicks on the
 * logout view to logout. unbind nulls both fields and detaches the listener, and it may run once
 * only.
 */
package com.zenmevio.atline.page.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View view1550;

  public SettingAct_ViewBinding(SettingAct target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    target.ry_menu = Utils.findRequiredViewAsType(source, R.id.ry_menu, "field 'ry_menu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'logout'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    // Kept so unbind can clear the listener set on this view.
    view1550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_menu = null;
    target.tv_logout = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    view1550.setOnClickListener(null);
    view1550 = null;
  }
}
