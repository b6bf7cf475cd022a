/*
 * Turns a list of tag entries from a recommended shop item into list rows, each row showing one
 * tag value in its text view; the caller supplies the row layout and the tag list.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.RecommendShopListEntity;

import java.util.List;

//购物推荐列表适配器
public class AdapterOnlineShopTips extends BaseQuickAdapter<RecommendShopListEntity.RecommendListBean.SpuInfoBean.TagListBean, BaseViewHolder> {

    public AdapterOnlineShopTips(int layoutResId, @Nullable List<RecommendShopListEntity.RecommendListBean.SpuInfoBean.TagListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendShopListEntity.RecommendListBean.SpuInfoBean.TagListBean item) {
        // The base adapter calls this for each visible row, so the text is exactly the tag value,
        // with no prefix or formatting added.
        helper.setText(R.id.tv_onlineshop_tips,item.getTagValue());
    }
}
