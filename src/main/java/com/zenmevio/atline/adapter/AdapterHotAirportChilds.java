/*
 * Lists airports, one per row, each shown by its short name in tv_airport_name. The constructor
 * also stores the internalFlg string passed to it.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.List;

public class AdapterHotAirportChilds extends BaseQuickAdapter<ResAirport, BaseViewHolder> {

    private String internalFlg;

    public AdapterHotAirportChilds(int layoutResId, @Nullable List<ResAirport> data, String internalFlg) {
        super(layoutResId, data);
        this.internalFlg = internalFlg;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ResAirport baseAirport) {

        baseViewHolder.setText(R.id.tv_airport_name, baseAirport.getShortname());
    }
}
