/*
 * Looks up the activity's views by id, stores them in its fields and routes taps on six views to
 * onViewClicked through debouncing listeners. It keeps those six views so unbind can detach their
 * listeners. Construction needs the layout to be set already, because every lookup requires the
 * view to exist. unbind clears the fields and listeners, and it can run only once.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class ProductsFilterAct_ViewBinding implements Unbinder {
  private ProductsFilterAct target;

  private View tvSynView;
  private View tvSalesView;
  private View llPriceView;
  private View imClearKeyView;
  private View llBackView;
  private View llBarketView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ProductsFilterAct_ViewBinding(ProductsFilterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductsFilterAct_ViewBinding(final ProductsFilterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time.
    target.et_sc = Utils.findRequiredViewAsType(source, R.id.et_sc, "field 'et_sc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_syn, "field 'tvSyn' and method 'onViewClicked'");
    target.tvSyn = Utils.castView(view, R.id.tv_syn, "field 'tvSyn'", TextView.class);
    tvSynView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a rapid double
    // tap on a sort tab runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only assigned to fields.
    target.imChosePrice = Utils.findRequiredViewAsType(source, R.id.im_chose_price, "field 'imChosePrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ryFlags = Utils.findRequiredViewAsType(source, R.id.ry_flags, "field 'ryFlags'", RecyclerView.class);
    target.ryFilterPro = Utils.findRequiredViewAsType(source, R.id.ry_filter_pro, "field 'ryFilterPro'", RecyclerView.class);
    target.tvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'tvProPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_clear_key, "field 'imClearKey' and method 'onViewClicked'");
    target.imClearKey = Utils.castView(view, R.id.im_clear_key, "field 'imClearKey'", ImageView.class);
    imClearKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_cart = Utils.findRequiredViewAsType(source, R.id.im_cart, "field 'im_cart'", ImageView.class);
    // ll_back and ll_barket get click listeners but no activity field; they are kept here only so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_barket, "method 'onViewClicked'");
    llBarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFilterAct target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so using them after unbind gives a NullPointerException.
    target.et_sc = null;
    target.tvSyn = null;
    target.tvSales = null;
    target.imChosePrice = null;
    target.llPrice = null;
    target.ryFlags = null;
    target.ryFilterPro = null;
    target.tvProPrice = null;
    target.imClearKey = null;
    target.im_cart = null;

    // Detaches each stored listener and drops the reference to its view.
    tvSynView.setOnClickListener(null);
    tvSynView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    imClearKeyView.setOnClickListener(null);
    imClearKeyView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llBarketView.setOnClickListener(null);
    llBarketView = null;
  }
}
