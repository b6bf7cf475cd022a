/*
 * Renders second-level area entries. The label turns yellow when the entry's isChose flag is set
 * and dark otherwise.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResSearchAreaEntity;

import java.util.List;

public class AdapterFilterAreatwo extends BaseQuickAdapter<ResSearchAreaEntity.ResSearchDetailEntity, BaseViewHolder> {
    public AdapterFilterAreatwo(int layoutResId, @Nullable List<ResSearchAreaEntity.ResSearchDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResSearchAreaEntity.ResSearchDetailEntity item) {
        helper.setText(R.id.tv_area_name, item.getLabel());
        // Colour is set on both paths because rows are recycled; unlike the first column, no
        // background or marker changes here.
        if (item.isChose()) {
            ((TextView) helper.getView(R.id.tv_area_name)).setTextColor(Color.parseColor("#ffffc300"));
        } else {
            ((TextView) helper.getView(R.id.tv_area_name)).setTextColor(Color.parseColor("#ff222222"));
        }
    }
}
