/*
 * Scroll listener that calls onLoading when a scroll leaves the last item fully visible.
 * onScrollStateChanged records whether a drag or settle is in progress. For lists backed by a
 * LinearLayoutManager, onScrolled refreshes the item count and the last completely visible
 * position, then checks the trigger. onLoading runs on every onScrolled call for which the
 * condition holds.
 */
package com.zenmevio.atlib.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 加载更多
 *
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    private RecyclerView.LayoutManager layoutManager;             //当前布局
    private int lastItem;                                      //最后一个条目
    private int countItem;                                     //总条目
    private boolean isScrolled = false;                      //是否正在滑动

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Idle is the only other RecyclerView state, so isScrolled is true exactly while the user
        // drags or the list settles after a fling.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            isScrolled = true;          //正在滑动
        } else {
            isScrolled = false;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Other layout managers leave the fields at their previous values; with the defaults of 0,
        // the check below compares 0 with -1 and never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = recyclerView.getLayoutManager();
            //获取总条目
            countItem = layoutManager.getItemCount();
            //获取最后一个可见条目
            lastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        // Example: with 20 items, this fires only when position 19 is completely visible while a
        // drag or settle is in progress.
        if (isScrolled && countItem != lastItem && lastItem == countItem - 1) {
            onLoading(countItem, lastItem);
        }
    }

    /**
     * Receives the total item count and the last completely visible position, which at this point
     * equals count minus one.
     */
    protected abstract void onLoading(int countItem, int lastItem);
}
