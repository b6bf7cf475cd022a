/*
 * Renders a shop's tag list, one tag per row. Each tag's content is written into tv_shop_tag with
 * no blank or null check.
 */
package com.zenmevio.atline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResNewShopList;

import java.util.List;

public class AdapterShopTag extends BaseQuickAdapter<ResNewShopList.ListBean.TagListBean, BaseViewHolder> {
    public AdapterShopTag(int layoutResId, List<ResNewShopList.ListBean.TagListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResNewShopList.ListBean.TagListBean item) {
        helper.setText(R.id.tv_shop_tag, item.getTagContent());
    }
}
