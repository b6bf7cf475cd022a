/*
 * Shows each search-history string as the text of tv_hotkey, one row per string.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;

import java.util.List;

public class AdapterHistorySearch extends BaseQuickAdapter<String, BaseViewHolder> {


    public AdapterHistorySearch(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hotkey, item);
    }
}
