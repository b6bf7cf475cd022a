/*
 * Shows one row per recommended route, binding only its navigation name into the title view. The
 * layout comes from the caller, and click handling is left to listeners set on the adapter.
 */
package com.zenmevio.atline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResRouteEntity;

import java.util.List;

public class AdapterRoute extends BaseQuickAdapter<ResRouteEntity.ListBean.TravelData.RecommendsBean, BaseViewHolder> {
    public AdapterRoute(int layoutResId, List<ResRouteEntity.ListBean.TravelData.RecommendsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResRouteEntity.ListBean.TravelData.RecommendsBean item) {
        helper.setText(R.id.tv_title_route,item.getNavigationName());
    }
}
