/*
 * Renders the child regions of a chosen AirportAreaFromCode. The label is yellow when the child's
 * isChose flag is set and dark otherwise.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.AirportAreaFromCode;

import java.util.List;

public class AdapterFilterCodeAreatwo extends BaseQuickAdapter<AirportAreaFromCode.ChildrenBean, BaseViewHolder> {
    public AdapterFilterCodeAreatwo(int layoutResId, @Nullable List<AirportAreaFromCode.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirportAreaFromCode.ChildrenBean item) {
        helper.setText(R.id.tv_area_name, item.getRegionName());
        // Text colour is written on both paths because a recycled row would otherwise keep the
        // previous item's colour.
        if (item.isChose()) {
            ((TextView) helper.getView(R.id.tv_area_name)).setTextColor(Color.parseColor("#ffffc300"));
        } else {
            ((TextView) helper.getView(R.id.tv_area_name)).setTextColor(Color.parseColor("#ff222222"));
        }
    }
}
