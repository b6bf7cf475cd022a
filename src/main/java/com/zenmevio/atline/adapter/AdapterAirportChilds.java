/*
 * Binds one airport row in one of two layouts, chosen by the item's own internalFlg. A value of
 * "D" shows the parent block with the short name and code. Any other value shows the ll_en block
 * with the short name and code, plus a second line holding the English name, city and country.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.List;

public class AdapterAirportChilds extends BaseQuickAdapter<ResAirport,BaseViewHolder> {
    private String internalFlg;

    public AdapterAirportChilds(int layoutResId, @Nullable List<ResAirport> data,String temInternalFlg) {
        super(layoutResId, data);
        internalFlg=temInternalFlg;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResAirport item) {
        // equals is called on the item's flag, so every item must carry a non-null internalFlg.
        if (item.getInternalFlg().equals("D")) {
            helper.setGone(R.id.parent, true);
            helper.setGone(R.id.ll_en, false);
        helper.setText(R.id.tv_airport, item.getWebShortName() + " " + (!StrUtil.isBlank(item.getAirportCode()) ? item.getAirportCode() : ""));
        } else {
        helper.setGone(R.id.parent, false);
        helper.setGone(R.id.ll_en, true);
        helper.setText(R.id.tv_en_port, item.getWebShortName() + " " + (StrUtil.isBlank(item.getAirportCode()) ? "" : item.getAirportCode()));
        // Each blank part collapses to an empty string, so an airport with only an English name
        // "N" renders as "N | , ".
        helper.setText(R.id.tv_port_en, (StrUtil.isBlank(item.getEname()) ? "" : item.getEname()) + " | " + (StrUtil.isBlank(item.getCityName()) ? "" : item.getCityName()) + ", " + (!StrUtil.isBlank(item.getCountryName()) ? item.getCountryName() : ""));

        }
    }
}
