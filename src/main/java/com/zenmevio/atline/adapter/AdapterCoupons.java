/*
 * Binds the unredeemed coupons in a card's detail: each row shows the coupon name, its quantity,
 * and an arrow whose state follows isClose.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResCardsEntity;

import java.util.List;

/**
 * 描述:    卡详情的未兑换部分优惠券适配器
 */

public class AdapterCoupons extends BaseQuickAdapter<ResCardsEntity.ListBean.ResourceListBean, BaseViewHolder> {

    public AdapterCoupons(int layoutResId, List<ResCardsEntity.ListBean.ResourceListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResCardsEntity.ListBean.ResourceListBean item) {

        // A blank resource name shows as empty text, and a quantity of 3 shows as "x3".
        helper.setText(R.id.tv_coupon_name, StrUtil.isBlank(item.getResourceName()) ? "" : item.getResourceName())
                .setText(R.id.tv_coupon_number, "x" + item.getQuantity());
        // For the expanded state the arrow is rotated 180 degrees. Only state 1 sets the down
        // image; state 2 keeps whatever image the view already holds, and any other value hides
        // the arrow.
        ImageView open = helper.getView(R.id.im_open);
        //isClose 1:没有展开 2 已展开
        if (item.getIsClose() == 1) {
            open.setRotation(0);
            open.setVisibility(View.VISIBLE);
            open.setImageResource(R.mipmap.ic_item_down);
        } else if (item.getIsClose() == 2) {
            open.setRotation(180);
            open.setVisibility(View.VISIBLE);
        } else {
            open.setVisibility(View.GONE);
        }



    }
}
