/*
 * Base HTTP callback for paged lists shown through a BaseQuickAdapter. It installs a load-more
 * footer view, inflates an error view to use as the adapter's empty view, and turns HTTP results
 * into load-more states. onResponse marks loading complete; onFailure and onError mark it failed
 * and set the error view, and onFailure also opens LoginAct on code -5. The isFasal flag links a
 * failure to the scroll listener that the RecyclerView constructor adds, which resets the footer
 * on the next scroll state change.
 */
package com.zenmevio.atline.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.view.CustomLoadMoreNofaView;
import com.zenmevio.atline.view.CustomLoadMoreView;

import okhttp3.Request;

/**
 * 列表应用Callback
 */
public abstract class AdapterCallback extends StringCallback {

  private BaseQuickAdapter adapter;
  private Context context;
  CustomLoadMoreView moreView;
    CustomLoadMoreNofaView moreViewfa;
  /**
   * 加载更多
   */
  private View loadmore;
  LinearLayout loadmore_loanding;
  /**
   * 加载失败
   */
  private View errView;
  /**
   * Set to true after a failure. The scroll listener clears it and calls loadMoreComplete once, so
   * a failed footer goes back to normal the next time the scroll state changes; onResponse clears
   * it too.
   */
  private boolean isFasal;
  /**
   * Only this constructor uses CustomLoadMoreNofaView and registers the scroll listener, and
   * recyclerview must not be null.
   */
  public AdapterCallback(BaseQuickAdapter adapter, Context context, View.OnClickListener listener, boolean isHeaderFooterEmpty,RecyclerView recyclerview) {
    initAdapter(adapter, context, listener, isHeaderFooterEmpty,recyclerview);
  }

  public AdapterCallback(BaseQuickAdapter adapter, Context context, View.OnClickListener listener,boolean isHeaderFooterEmpty) {
    initAdapter(adapter, context, listener, isHeaderFooterEmpty);
  }

  public AdapterCallback(BaseQuickAdapter adapter, Context context, View.OnClickListener listener) {
    initAdapter(adapter, context, listener, false);
  }

  /**
   * The context may be null here. Then loadmore and errView stay null, so the failure paths skip
   * setEmptyView and onFailure skips the login redirect.
   */
  private void initAdapter(BaseQuickAdapter adapter, Context context, View.OnClickListener listener, boolean isHeaderFooterEmpty,RecyclerView recyclerView) {
    this.adapter = adapter;
      if(moreView==null){
          moreViewfa = new CustomLoadMoreNofaView();
      }
    this.adapter.setLoadMoreView(moreViewfa);
      if(context!=null) {
          this.context = context;
          LayoutInflater inflater = LayoutInflater.from(context);
          loadmore = inflater.inflate(R.layout.layout_load_more, null);
          loadmore_loanding = (LinearLayout) loadmore.findViewById(R.id.load_more_loading_view);
          errView = inflater.inflate(R.layout.error_network, null);
          LinearLayout ll_error = (LinearLayout) errView.findViewById(R.id.ll_error);
          ll_error.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(ll_error,View.VISIBLE);
          if (listener != null) {
              errView.setOnClickListener(listener);
          }
      }
    // The first argument lets headers show together with the empty view; footers are never shown
    // with it.
    this.adapter.setHeaderFooterEmpty(isHeaderFooterEmpty, false);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(isFasal){
          isFasal=false;
          adapter.loadMoreComplete();
        }
      }
    });
  }
  /**
   * This path uses CustomLoadMoreView and needs a non-null context, because LayoutInflater.from is
   * called on it without a check.
   */
  private void initAdapter(BaseQuickAdapter adapter, Context context, View.OnClickListener listener, boolean isHeaderFooterEmpty) {
    this.adapter = adapter;
    if(moreView==null){
      moreView = new CustomLoadMoreView();
    }
    this.adapter.setLoadMoreView(moreView);
    this.context = context;
    LayoutInflater inflater = LayoutInflater.from(context);
    loadmore = inflater.inflate(R.layout.layout_load_more, null);
    loadmore_loanding = (LinearLayout) loadmore.findViewById(R.id.load_more_loading_view);
    errView = inflater.inflate(R.layout.error_network, null);
    LinearLayout ll_error = (LinearLayout) errView.findViewById(R.id.ll_error);
    ll_error.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(ll_error,View.VISIBLE);
    if (listener != null) {
      errView.setOnClickListener(listener);
    }
    this.adapter.setHeaderFooterEmpty(isHeaderFooterEmpty, false);
  }

  @Override
  public void onResponse(String response) {
    super.onResponse(response);
    if (adapter != null) {
      isFasal=false;
      adapter.loadMoreComplete();
    }

  }

  @Override
  public void onFailure(HttpResObj result) {
    super.onFailure(result);
    // Code -5 opens LoginAct only when a context is known; the adapter state below is updated
    // either way.
    if (result.getResultCode() == -5 && context != null) {//用户过期
      AndroidUtil.intentAct(context, LoginAct.class);
    }
    if (adapter != null) {
      adapter.loadMoreFail();
      isFasal=true;
      if (errView != null) {
        // BaseQuickAdapter shows the empty view only when the list has no data, so items already
        // on screen stay visible after a failed page.
        adapter.setEmptyView(errView);
      }
    }
  }

  @Override
  public void onError(Request request, Exception e) {
    super.onError(request, e);
    if (adapter != null) {
      // Transport exceptions are handled like onFailure, but without the login redirect.
      adapter.loadMoreFail();
      isFasal=true;
      if (errView != null) {
        adapter.setEmptyView(errView);
      }
    }
  }
}
