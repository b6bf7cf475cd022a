/*
 * Binds one menu section per ResAirportMenuList: an optional title above a four-column grid of
 * that section's icons, which AdapterAirportMenuIcon fills.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.airport.ResAirportMenuList;

import java.util.List;

/**
 * 描述:    机场公用适配器
 */

public class AdapterAirportPublic  extends BaseQuickAdapter<ResAirportMenuList, BaseViewHolder> {


    public AdapterAirportPublic(int layoutResId, @Nullable List<ResAirportMenuList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResAirportMenuList item) {
        // setGone shows the title only when it is non-blank, so a section without a title takes no
        // space.
        helper.setGone(R.id.tv_menu,!(StrUtil.isBlank(item.getItemTitle())));
        helper.setText(R.id.tv_menu,item.getItemTitle());
        RecyclerView rc_icon = helper.getView(R.id.ry_menu);
        // A new grid manager and a new icon adapter are made on every bind, so a reused row always
        // shows the current section's icons. For example, 9 icons lay out as rows of 4, 4 and 1.
        rc_icon.setLayoutManager(
                new GridLayoutManager(mContext, 4));

        AdapterAirportMenuIcon adapterAirportMenuIcon = new AdapterAirportMenuIcon(mContext, item.getIconList());
        rc_icon.setAdapter(adapterAirportMenuIcon);
    }

}
