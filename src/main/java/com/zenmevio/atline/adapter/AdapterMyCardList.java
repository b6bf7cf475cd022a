/*
 * Renders one resource line of a gift-card package, showing its name, its quantity and an optional
 * arrow. The arrow state comes from the item's isClose flag, which AdapterMycards sets on its
 * shared item list to mark which row collapses or expands the list.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.MyGiftCardEntity;

import java.util.List;

public class AdapterMyCardList extends BaseQuickAdapter<MyGiftCardEntity.ListBean.ItemListBean, BaseViewHolder> {

    public AdapterMyCardList(int layoutResId, @Nullable List<MyGiftCardEntity.ListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyGiftCardEntity.ListBean.ItemListBean item) {
        helper.setText(R.id.tv_coupon_name, StrUtil.isBlank(item.getResourceName())? "":item.getResourceName())
                .setText(R.id.tv_coupon_number,"x"+item.getQuantity());
        ImageView imageView = helper.getView(R.id.im_open);
        // isClose 1 marks the collapsed third row, which shows the down arrow upright. isClose 2
        // marks the last row of an expanded list, which turns the arrow 180 degrees. Any other
        // value hides the arrow, so ordinary rows carry no toggle.
        if(item.getIsClose()==1){
            imageView.setRotation(0);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_item_down);
        }else if (item.getIsClose()==2){
            imageView.setRotation(180);
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }
}
