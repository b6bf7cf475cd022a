// Stand-in for the Baidu Map search SDK (not served by any registry here): the routes an indoor route search found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class IndoorRouteResult extends SearchResult {
    private final List<IndoorRouteLine> routeLines;

    IndoorRouteResult(List<IndoorRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<IndoorRouteLine> getRouteLines() {
        return routeLines;
    }
}
