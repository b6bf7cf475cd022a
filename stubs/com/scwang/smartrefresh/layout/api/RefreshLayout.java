// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: what a refresh listener may ask of the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends a running refresh: the header slides away. */
    RefreshLayout finishRefresh();

    RefreshLayout setEnableOverScrollBounce(boolean enabled);
}
