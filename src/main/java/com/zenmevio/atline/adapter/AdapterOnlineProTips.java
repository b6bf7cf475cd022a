/*
 * Shows each product tag's value as a text chip inside an online-shop product row.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.FilterProEntiy;

import java.util.List;

public class AdapterOnlineProTips extends BaseQuickAdapter<FilterProEntiy.SpuListBean.TagListBean, BaseViewHolder> {
    public AdapterOnlineProTips(int layoutResId, @Nullable List<FilterProEntiy.SpuListBean.TagListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FilterProEntiy.SpuListBean.TagListBean item) {
        helper.setText(R.id.tv_onlineshop_tips, item.getTagValue());
    }
}
