/*
 * Binds one campaign tab label for a VIP product. AdapterVipProduct creates a new instance for
 * each card, using that card's campaign list.
 */
package com.zenmevio.atline.adapter;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductVip;

import java.util.List;

/**
 * 会员商品优惠标签
 **/
public class FavorTabsAdapter extends BaseQuickAdapter<ResProductVip.CampaignListBean,BaseViewHolder> {
    public FavorTabsAdapter(int layoutResId, List<ResProductVip.CampaignListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResProductVip.CampaignListBean item) {
        // A null or empty tab name shows as empty text.
        helper.setText(R.id.tv_tabname,StrUtil.isNotEmpty(item.getTabName())?item.getTabName():"");
    }
}
