// Stand-in for the Baidu Map search SDK (not served by any registry here): a result type of the route listener; only indoor routes are searched.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
