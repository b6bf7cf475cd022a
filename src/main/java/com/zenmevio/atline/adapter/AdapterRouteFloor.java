/*
 * Shows floor choices for a route map, each as a pill whose background and text color show whether
 * that floor is checked.
 */
package com.zenmevio.atline.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMapFloor;

import java.util.ArrayList;

public class AdapterRouteFloor extends BaseQuickAdapter<ResMapFloor, BaseViewHolder> {

    public AdapterRouteFloor() {
        // Starts empty with a fixed row layout, and rows appear once data is set on the base
        // adapter.
        super(R.layout.item_route_floor, new ArrayList<ResMapFloor>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMapFloor item) {
        TextView tvFloor = helper.getView(R.id.tvFloor);
        tvFloor.setText(item.getFloor());
        // Both branches set the background and the color, so a recycled view never keeps the other
        // state's styling.
        if (item.isChecked()) {
            tvFloor.setBackgroundResource(R.drawable.shape_pop_area_checked);
            tvFloor.setTextColor(mContext.getResources().getColor(R.color.text_yellow_ffc300));
        } else {
            tvFloor.setBackgroundResource(R.drawable.shape_pop_area);
            tvFloor.setTextColor(mContext.getResources().getColor(R.color.black222));
        }
    }

}
