/*
 * Binds an activity's views and click handlers. The constructor looks up each required view by id
 * under the source view, assigns it to the target's fields, and attaches debouncing click
 * listeners that all forward to target.onViewClicked. It keeps the clicked views in its own fields
 * so that unbind can later detach their listeners and clear the target's fields.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class SearchShopNoAct_ViewBinding implements Unbinder {
  private SearchShopNoAct target;

  private View ivLeftView;

  private View imDeleteView;

  private View llBackView;

  public SearchShopNoAct_ViewBinding(SearchShopNoAct target) {
    // The window's decor view is the lookup root, so these views must already be in the window's
    // view hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopNoAct_ViewBinding(final SearchShopNoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
    target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
    imDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rySearch = Utils.findRequiredViewAsType(source, R.id.ry_search, "field 'rySearch'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // ll_back only gets the click handler and is not stored in any field on the target.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchShopNoAct target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvSearchKey = null;
    target.imDelete = null;
    target.rySearch = null;
    target.refresh = null;

    // Removing each listener drops the anonymous listener, which holds the final target reference.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    imDeleteView.setOnClickListener(null);
    imDeleteView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
