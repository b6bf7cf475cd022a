/*
 * Binds one colored tag label for each tag of a home-tab product. When the item gives no colors,
 * fixed orange colors are used.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.view.View;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeTabFrgEntity;
import com.zenmevio.atline.view.WithBackgroundTextView;

import java.util.List;

/**
 * 首页-商品标签适配器
 */
public class AdapterProductTag extends BaseQuickAdapter<HomeTabFrgEntity.RecommendListBean.ProductInfoBean.TagListBean, BaseViewHolder> {

    /**
     * 构造函数
     *
     * @param layoutResId 布局Id
     * @param dataList    数据集合
     */
    public AdapterProductTag(int layoutResId, List<HomeTabFrgEntity.RecommendListBean.ProductInfoBean.TagListBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTabFrgEntity.RecommendListBean.ProductInfoBean.TagListBean item) {
        WithBackgroundTextView tv_home_tab_product_tag_name = helper.getView(R.id.tv_home_tab_product_tag_name);
        // A blank tag value is written as empty text and the view is hidden, so no empty pill is
        // drawn.
        tv_home_tab_product_tag_name.setText(StrUtil.isNotBlank(item.getTagValue()) ? item.getTagValue() : "");
        tv_home_tab_product_tag_name.setVisibility(StrUtil.isNotBlank(item.getTagValue()) ? View.VISIBLE : View.GONE);
        // Blank text or background colors fall back to the defaults. A non-blank value must be a
        // format Color.parseColor accepts, or it throws IllegalArgumentException.
        tv_home_tab_product_tag_name.setTextColor(Color.parseColor(StrUtil.isBlank(item.getTextColor()) ? "#FF7300" : item.getTextColor()));
        tv_home_tab_product_tag_name.setWithBackgroundColor(Color.parseColor(StrUtil.isBlank(item.getBgColor()) ? "#FFF2E4" : item.getBgColor()));
        // The radius is set again on every bind, together with the background color set just
        // above.
        tv_home_tab_product_tag_name.setWithRadius(2);
    }

}
