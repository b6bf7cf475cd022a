/*
 * Shows a list of opening-time strings, one per row.
 */
package com.zenmevio.atline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;

import java.util.List;

/**
 * 类描述：营业时间
 */

public class AdapterShopOpentime extends BaseQuickAdapter<String, BaseViewHolder> {
    public AdapterShopOpentime(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string goes into tv_open_time unchanged, with no blank check.
        helper.setText(R.id.tv_open_time,item);
    }
}
