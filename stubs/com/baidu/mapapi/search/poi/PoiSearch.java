// Stand-in for the Baidu Map search SDK (not served by any registry here): there is no place data, so every indoor search finds nothing (RESULT_NOT_FOUND), answered on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchPoiIndoor(PoiIndoorOption option) {
        PoiIndoorResult result = new PoiIndoorResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetPoiIndoorResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
