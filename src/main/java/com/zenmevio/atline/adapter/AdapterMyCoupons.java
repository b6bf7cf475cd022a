/*
 * Shows each resource of a card package as a single text line made of a bullet, the resource name
 * and its quantity.
 */
package com.zenmevio.atline.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.MyGiftCardEntity;

import java.util.List;

public class AdapterMyCoupons extends BaseQuickAdapter<MyGiftCardEntity.ListBean.ItemListBean, BaseViewHolder> {


    public AdapterMyCoupons(int layoutResId, @Nullable List<MyGiftCardEntity.ListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyGiftCardEntity.ListBean.ItemListBean item) {
        TextView tv_coupon_name = helper.getView(R.id.tv_coupon_name);
        // The parts are joined with no spaces. For a name "Coffee" and a quantity of 2, the line
        // reads "·Coffeex2".
        tv_coupon_name.setText("·"+item.getResourceName()+"x"+item.getQuantity());
    }
}
