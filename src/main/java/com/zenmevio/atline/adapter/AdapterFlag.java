/*
 * Shows each string item as an image in im_item_flag through ImageUtil.showOrderShopImage;
 * AdapterHomeIndextShop fills it with a shop's function icon list.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;

import java.util.List;

public class AdapterFlag extends BaseQuickAdapter<String, BaseViewHolder> {


    public AdapterFlag(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView im_item_flag=helper.getView(R.id.im_item_flag);
        // mContext is cast to FragmentActivity, so this adapter only works when hosted in one; any
        // other context throws ClassCastException here.
        ImageUtil.showOrderShopImage((FragmentActivity) mContext, item,im_item_flag,1);
    }

}
