/*
 * Finds FastSecAct's views inside a root view, stores them in its annotated fields, and hooks the
 * clickable rows to filterClick and reserveClick; unbind undoes all of it. The lookups are
 * required, so a missing id fails binding. The three View fields keep the clickable rows so their
 * listeners can be removed later.
 */
package com.zenmevio.atline.page.home.security;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class FastSecAct_ViewBinding implements Unbinder {
  private FastSecAct target;

  private View view7f0a0265;

  private View view7f0a0273;

  private View view7f0a0271;

  public FastSecAct_ViewBinding(FastSecAct target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FastSecAct_ViewBinding(final FastSecAct target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ryList, "field 'ryList'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayoutCompat.class);
    target.tv_filter_area = Utils.findRequiredViewAsType(source, R.id.tv_filter_area, "field 'tv_filter_area'", TextView.class);
    target.tv_filter_terminal = Utils.findRequiredViewAsType(source, R.id.tv_filter_terminal, "field 'tv_filter_terminal'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // One view serves both the ll_count field and two click handlers, so it is fetched once and
    // then cast for the field.
    View view = Utils.findRequiredView(source, R.id.ll_count, "field 'll_count', method 'reserveClick', and method 'filterClick'");
    target.ll_count = Utils.castView(view, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    view7f0a0265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers bound to the count row run for the same click, reserveClick first.
        target.reserveClick(p0);
        target.filterClick(p0);
      }
    });
    view7f0a0273 = Utils.findRequiredView(source, R.id.ll_filter_terminal, "method 'filterClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one has been
    // handled.
    view7f0a0273.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick(p0);
      }
    });
    view7f0a0271 = Utils.findRequiredView(source, R.id.ll_filter_area, "method 'filterClick'");
    view7f0a0271.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastSecAct target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.ryList = null;
    target.ll_filter = null;
    target.tv_filter_area = null;
    target.tv_filter_terminal = null;
    target.tv_count = null;
    target.ll_count = null;

    // The listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    view7f0a0265.setOnClickListener(null);
    view7f0a0265 = null;
    view7f0a0273.setOnClickListener(null);
    view7f0a0273 = null;
    view7f0a0271.setOnClickListener(null);
    view7f0a0271 = null;
  }
}
