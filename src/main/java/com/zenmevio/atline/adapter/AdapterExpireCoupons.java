/*
 * Binds each coupon into a row of a BaseQuickAdapter list: name, discount value and unit, a
 * validity range, an optional subtitle, a collapsible description and a status icon. Clicks on the
 * use, rule and share views are registered with the holder, so the adapter's child-click listener
 * receives them. The description panel follows the item's own showDesc flag, so whoever flips that
 * flag and refreshes the row controls expansion.
 */
package com.zenmevio.atline.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResCouponList;

import java.util.Date;
import java.util.List;

public class AdapterExpireCoupons extends BaseQuickAdapter<ResCouponList.ListBean, BaseViewHolder> {

    /**
     * The layout must contain every view id that convert looks up; a null data list is treated by
     * BaseQuickAdapter as an empty one.
     */
    public AdapterExpireCoupons(int layoutResId, @Nullable List<ResCouponList.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ResCouponList.ListBean item) {
        // Bound and expire dates are epoch milliseconds wrapped in Date, formatted yyyy-MM-dd and
        // joined by a hyphen; setGone shows tv_card only when equityType is 2 and removes it from
        // layout otherwise.
        helper.addOnClickListener(R.id.tv_use).setText(R.id.tv_name, item.getCouponName())
                .setText(R.id.tv_price, item.getDisplayDiscountValue())
                .setText(R.id.tv_unit, item.getDisplayUnitName())
                .setText(R.id.tv_valid, DateUtil.format(new Date(item.getBoundDate()), "yyyy-MM-dd")
                        + "-" + DateUtil.format(new Date(item.getExpireDate()), "yyyy-MM-dd"))
                .addOnClickListener(R.id.tv_use).addOnClickListener(R.id.tv_rule)
                .addOnClickListener(R.id.tv_share).setGone(R.id.tv_card, item.getEquityType() == 2);
        //TODO 有的面值文字过长,改为24
        TextView price = helper.getView(R.id.tv_price);
        // Values of four or more characters drop to 24sp, while shorter or null values stay at
        // 36sp: "1000" gets 24 and "50" gets 36. The size is set on both paths because a recycled
        // row keeps its last size.
        if (null != item.getDisplayDiscountValue() && item.getDisplayDiscountValue().length() >= 4) {
            float v = (null != item.getDisplayDiscountValue() && item.getDisplayDiscountValue().length() >= 4) ? 24 : 36;
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, v);
        } else {
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        }
        // A null or blank subtitle hides tv_totalprice entirely; each visibility change is also
        // reported to VdsAgent.
        if (!StrUtil.isBlank(item.getSubTitle2())) {
            View totalPrice = helper.getView(R.id.tv_totalprice);
            totalPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(totalPrice, View.VISIBLE);
            helper.setText(R.id.tv_totalprice, item.getSubTitle2());
        } else {
            View totalPrice = helper.getView(R.id.tv_totalprice);
            totalPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(totalPrice, View.GONE);
        }

        // The description shows only when showDesc is set and the text is non-blank, and the arrow
        // icon points up or down to match.
        if (item.isShowDesc() && !StrUtil.isBlank(item.getDescription())) {
            ((ImageView) helper.getView(R.id.iv_arrow)).setImageResource(R.mipmap.ic_arrow_up_gray);
            View desc = helper.getView(R.id.tv_desc);
            desc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(desc, View.VISIBLE);
            helper.setText(R.id.tv_desc, item.getDescription());
        } else {
            ((ImageView) helper.getView(R.id.iv_arrow)).setImageResource(R.mipmap.ic_arrow_down_gray);
            View desc = helper.getView(R.id.tv_desc);
            desc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(desc, View.GONE);
        }
        //TODO 失效或不足显示设置
        ImageView img = helper.getView(R.id.im_nodate);
        // Statuses 1, 99 and 98 each pick their own icon; any other status leaves im_nodate's
        // image untouched.
        if (item.getStatus() == 1) {
            img.setImageResource(R.mipmap.ic_no_useless);
        } else if (item.getStatus() == 99) {
            img.setImageResource(R.mipmap.ic_nodate);
        } else if (item.getStatus() == 98) {
            img.setImageResource(R.mipmap.ic_mycoupon_nouseless);
        }
    }
}
