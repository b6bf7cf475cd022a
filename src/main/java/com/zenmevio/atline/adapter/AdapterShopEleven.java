/*
 * Shows each outer item, a list of promotions, as one row of images in a nested grid. Tapping an
 * image opens that promotion's jump URL.
 */
package com.zenmevio.atline.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.online.OnlineSourseEntity;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.List;

public class AdapterShopEleven extends BaseQuickAdapter<List<OnlineSourseEntity.MallPromotionResDTOListBean>, BaseViewHolder> {

    public AdapterShopEleven(int layoutResId, List<List<OnlineSourseEntity.MallPromotionResDTOListBean>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<OnlineSourseEntity.MallPromotionResDTOListBean> item) {
        RecyclerView ry_shop_childeleven = helper.getView(R.id.ry_shop_childeleven);
        // The span count equals the row's size, so every promotion fits on one line; for example,
        // 3 promotions give 3 equal columns. Each inner list must be non-empty, because
        // GridLayoutManager needs a span count of at least 1.
        ry_shop_childeleven.setLayoutManager(new GridLayoutManager(mContext, item.size()));
        // A new child adapter and layout manager are made on every bind, so a recycled row gets a
        // completely new nested list.
        final AdapterShopElevenChild child = new AdapterShopElevenChild(R.layout.item_shop_childelevench, item);
        ry_shop_childeleven.setAdapter(child);
        child.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the child list, which is read through the captured child
                // adapter.
                ServiceUtil.jumpPublicPages(mContext, child.getData().get(position).getJumpUrl());
            }
        });
    }

}
