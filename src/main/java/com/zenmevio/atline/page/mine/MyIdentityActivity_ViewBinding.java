/*
 * Binds MyIdentityActivity's views and connects both RecyclerViews to onViewClicked. Each
 * click-bound view is looked up once, cast, and kept in a field so unbind can detach its listener
 * later; the other views are only assigned. The one-argument constructor searches the activity's
 * decor view, and any missing or mistyped id throws during binding.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MyIdentityActivity_ViewBinding implements Unbinder {
  private MyIdentityActivity target;

  /**
   * Kept only so unbind can remove the click listener set on ryMy; ryNomyView does the same for
   * ryNomy.
   */
  private View ryMyView;

  private View ryNomyView;

  public MyIdentityActivity_ViewBinding(MyIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public MyIdentityActivity_ViewBinding(final MyIdentityActivity target, View source) {
    this.target = target;

    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ry_my, "field 'ryMy' and method 'onViewClicked'");
    target.ryMy = Utils.castView(view, R.id.ry_my, "field 'ryMy'", RecyclerView.class);
    ryMyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_nomy, "field 'ryNomy' and method 'onViewClicked'");
    target.ryNomy = Utils.castView(view, R.id.ry_nomy, "field 'ryNomy'", RecyclerView.class);
    ryNomyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    target.llNomy = Utils.findRequiredViewAsType(source, R.id.ll_nomy, "field 'llNomy'", LinearLayout.class);
    target.tvMyend = Utils.findRequiredViewAsType(source, R.id.tv_myend, "field 'tvMyend'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.llTopBar = null;
    target.ryMy = null;
    target.ryNomy = null;
    target.llMy = null;
    target.llNomy = null;
    target.tvMyend = null;

    // The listeners capture the activity, so detaching them stops the views from holding a
    // reference to it.
    ryMyView.setOnClickListener(null);
    ryMyView = null;
    ryNomyView.setOnClickListener(null);
    ryNomyView = null;
  }
}
