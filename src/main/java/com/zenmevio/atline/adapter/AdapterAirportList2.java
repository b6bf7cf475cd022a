/*
 * Binds airport rows in the same two layouts as AdapterAirportChilds, but shows the full airport
 * name. In the "D" layout it also fills tv_airport_code with the city name. Items whose
 * internalFlg is not "D" get the ll_en layout, with the name and code plus a line holding the
 * English name, city and country.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.List;

public class AdapterAirportList2 extends BaseQuickAdapter<ResAirport,BaseViewHolder> {
    private String internalFlg;

    public AdapterAirportList2(int layoutResId, @Nullable List<ResAirport> data,String temInternalFlg) {
        super(layoutResId, data);
        internalFlg=temInternalFlg;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResAirport item) {
        // The item's flag must be non-null, because equals is called on it.
        if (item.getInternalFlg().equals("D")) {
            helper.setGone(R.id.parent, true);
            helper.setGone(R.id.ll_en, false);
            helper.setText(R.id.tv_airport, item.getAirportName() + " " + (!StrUtil.isBlank(item.getAirportCode()) ? item.getAirportCode() : "")).setText(R.id.tv_airport_code, item.getCityName());
        } else {
        helper.setGone(R.id.parent, false);
        helper.setGone(R.id.ll_en, true);
        helper.setText(R.id.tv_en_port, item.getAirportName() + " " + (StrUtil.isBlank(item.getAirportCode()) ? "" : item.getAirportCode()));
        // Each blank part collapses to an empty string, so an airport whose only filled part is
        // city "X" shows " | X, ".
        helper.setText(R.id.tv_port_en, (StrUtil.isBlank(item.getEname()) ? "" : item.getEname()) + " | " + (StrUtil.isBlank(item.getCityName()) ? "" : item.getCityName()) + ", " + (!StrUtil.isBlank(item.getCountryName()) ? item.getCountryName() : ""));

        }
    }
}
