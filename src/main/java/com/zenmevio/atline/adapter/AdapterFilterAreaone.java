/*
 * Renders the first column of an area filter. The chosen entry gets a white background, a yellow
 * label and the view_ok marker. Unchosen entries get the isno background colour and a dark label.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResSearchAreaEntity;

import java.util.List;

public class AdapterFilterAreaone extends BaseQuickAdapter<ResSearchAreaEntity, BaseViewHolder> {
    public AdapterFilterAreaone(int layoutResId, @Nullable List<ResSearchAreaEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResSearchAreaEntity item) {
        // setGone shows view_ok only when the item is chosen; background and text colour are set
        // in both branches so recycled rows are reset.
        helper.setText(R.id.tv_area_name, item.getLabel()).setGone(R.id.view_ok, item.isChose());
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
