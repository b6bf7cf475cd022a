/*
 * Shows each ResProductFilter's filter name in tv_area_name, with no selection state or click
 * handling.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductFilter;

import java.util.List;

public class AdapterFilterAreathree extends BaseQuickAdapter<ResProductFilter, BaseViewHolder> {
    public AdapterFilterAreathree(int layoutResId, @Nullable List<ResProductFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResProductFilter item) {
        // A null name shows as empty text, since TextView treats null as empty.
        helper.setText(R.id.tv_area_name, item.getFilterName());

    }
}
