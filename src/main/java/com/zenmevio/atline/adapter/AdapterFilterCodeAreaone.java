/*
 * Renders the first column of an airport region filter from each AirportAreaFromCode's region
 * name. The chosen entry gets a white background, a yellow label and the view_ok marker. Others
 * get the isno background and a dark label.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.AirportAreaFromCode;

import java.util.List;

public class AdapterFilterCodeAreaone extends BaseQuickAdapter<AirportAreaFromCode, BaseViewHolder> {
    public AdapterFilterCodeAreaone(int layoutResId, @Nullable List<AirportAreaFromCode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirportAreaFromCode item) {
        // setGone shows view_ok only while isChose is true; both branches below set background and
        // text colour, so recycled rows never keep a stale highlight.
        helper.setText(R.id.tv_area_name, item.getRegionName()).setGone(R.id.view_ok, item.isChose());
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        if (item.isChose()) {
            ll_bg.setBackground(mContext.getDrawable(R.color.white));
            ((TextView) helper.getView(R.id.tv_area_name)).setTextColor(Color.parseColor("#ffffc300"));
        } else {
            ll_bg.setBackground(mContext.getDrawable(R.color.isno));
            ((TextView) helper.getView(R.id.tv_area_name)).setTextColor(Color.parseColor("#ff222222"));
        }
    }
}
