/*
 * Shows each keyword string as the text of its row's tv_hotkey view, one row per string, in the
 * order of the list given to the constructor.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;

import java.util.List;

public class AdapterHotSearch extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterHotSearch(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String hotkey) {

        baseViewHolder.setText(R.id.tv_hotkey, hotkey);
    }
}
