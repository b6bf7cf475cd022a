// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: told when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A refresh has started; it runs until refreshLayout.finishRefresh(). */
    void onRefresh(RefreshLayout refreshLayout);
}
