// Stand-in for the Baidu Map search SDK (not served by any registry here): a result type of the search listener; only indoor searches are made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
