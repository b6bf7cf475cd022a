/*
 * Provides the fragment counterpart of BaseAct. Subclasses call init with the inflated view to
 * bind views and set the analytics page name, which is logged on each un-hide. The class holds a
 * lazily created loading dialog, a cached error placeholder, a pull-to-refresh trigger that
 * ignores calls during a running refresh, and the same paging helper as BaseAct. Lifecycle and
 * visibility callbacks are forwarded to the GrowingIO agent.
 */
package com.zenmevio.atline.base;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.util.LodingTools;

import java.util.List;

/**
 * Description Fragment常用工具聚合
 */
public class BaseFry extends Fragment {
    /**
     * The dialog is created on the first showLongding call and then reused, so later isCancel
     * values are ignored.
     */
    public Dialog mProgressDialog = null;

    private LinearLayout ll_error;

    private String pageName;

    /**
     * Call this from onCreateView with the inflated root view so ButterKnife binds against it.
     */
    public void init(Fragment fragment, View view, String pageName) {
        ButterKnife.bind(fragment, view);
        this.pageName = pageName;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this,hidden);
        super.onHiddenChanged(hidden);
        //显示fragment
        if (!hidden && !StrUtil.isBlank(pageName)) {
            UmUtil.pageIn(pageName);
            UmUtil.pageOut(pageName);
        }
    }

    /**
     * 设置进度框
     */
    public void showLongding(boolean isCancel) {
        // When the fragment is detached, getActivity is null and no dialog is created. The
        // NullPointerException from show is then caught below.
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = LodingTools.getTools().createLoadingDialog(getActivity(), isCancel);
        }
        try {
            mProgressDialog.show();
            VdsAgent.showDialog(mProgressDialog);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示无网络图
     */
    public void showErrNetwork(View view, View.OnClickListener listener) {
        if (ll_error == null) {
            // The view is used only on the first call. After that the cached ll_error is reused,
            // whatever view is passed.
            ll_error = view.findViewById(R.id.ll_error);
        }
        ll_error.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(ll_error, View.VISIBLE);
        ll_error.setOnClickListener(listener);
    }

    /**
     * 隐藏无网络图
     */
    public void hideErrNetwork(View view) {
        if (ll_error == null) {
            ll_error = view.findViewById(R.id.ll_error);
        }
        ll_error.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_error, View.GONE);
    }

    /**
     * 隐藏进度框
     */
    public void hideLongding() {
        if (mProgressDialog == null) return;
        try {
            mProgressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新
     */
    public void refreshList(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener mOnRefreshListener) {
        // This check keeps onRefresh from firing twice while a refresh is already running.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        mOnRefreshListener.onRefresh();
    }

    /**
     * 列表
     */
    public int setResponseList(BaseQuickAdapter adapter, boolean isLoadMore, List list, int totalPage, int curPage) {
        if (!isLoadMore) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // With totalPage 3, a curPage of 3 ends loading; a curPage of 2 completes this page and
        // allows another load-more.
        if (curPage >= totalPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        return curPage;
    }

    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is forwarded so the GrowingIO agent can follow page visibility
        // inside pagers.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
