// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: the type of a refresh header.
package com.scwang.smartrefresh.layout.api;

/** A child of a SmartRefreshLayout that is one of these is its header, shown above the content while pulled. */
public interface RefreshInternal {
}
