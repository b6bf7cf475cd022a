/*
 * Points the adapter library's load-more footer at layout_load_more and at one child view for each
 * state: loading, failed and end. A subclass can override one id to change a single state.
 */
package com.zenmevio.atline.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zenmevio.atline.R;

/**
 * 列表底部加载更多：loading, failed (tap to retry) and no more data.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
