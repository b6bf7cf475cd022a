/*
 * Shows selectable date options. Each row displays its day description, and isSelect decides both
 * whether the check icon is visible and which background drawable the row uses.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.OverTimeEntity;

import java.util.List;

public class AdapterDate  extends BaseQuickAdapter<OverTimeEntity, BaseViewHolder> {

      public AdapterDate(int layoutResId, @Nullable List<OverTimeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OverTimeEntity item) {


        holder.setText(R.id.tv_days, item.getDayDesc());
        ImageView im_select = holder.getView(R.id.im_select);
        RelativeLayout rl_date = holder.getView(R.id.rl_date);
        // Both branches set the icon and the background, so a reused row never keeps the previous
        // item's selected look.
        if(item.isSelect()){
            im_select.setVisibility(View.VISIBLE);
            rl_date.setBackgroundResource(R.drawable.date_select_color);
        }else{
            im_select.setVisibility(View.GONE);
            rl_date.setBackgroundResource(R.drawable.date_unselect_color);
        }

    }
}
