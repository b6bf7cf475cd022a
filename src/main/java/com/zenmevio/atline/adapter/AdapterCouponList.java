/*
 * Binds a coupon row from ResCouponList.ListBean. It sets the name and unit, the badges chosen by
 * displayFlg, an optional subtitle line, and either a discount value or a gift image depending on
 * discountType. displayStatus then chooses the action button's look, the claim count, the share
 * area and the stamp image. tv_use is registered as a child-click view, so its taps reach the
 * adapter's child click listener.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResCouponList;

import java.util.List;

public class AdapterCouponList extends BaseQuickAdapter<ResCouponList.ListBean, BaseViewHolder> {


    public AdapterCouponList(int layoutResId, @Nullable List<ResCouponList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResCouponList.ListBean bean) {
        // setGone(id, true) makes a view visible and false makes it gone. So tv_card appears only
        // for displayFlg 1, and im_new_coupon only for displayFlg 2.
        helper.setText(R.id.tv_name,  bean.getCouponName())
                .setText(R.id.tv_unit, bean.getDisplayUnitName())
                .addOnClickListener(R.id.tv_use)
                .setGone(R.id.tv_card, bean.getDisplayFlg()==1)
                .setGone(R.id.im_new_coupon, bean.getDisplayFlg()==2);

        // Each visibility change here is also reported through VdsAgent.onSetViewVisibility with
        // the same value.
        if (!StrUtil.isBlank(bean.getSubTitle2())) {
            View view = helper.getView(R.id.tv_totalprice);
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            helper.setText(R.id.tv_totalprice, bean.getSubTitle2());
        } else {
            View view = helper.getView(R.id.tv_totalprice);
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
        // Discount type 3 hides the value block ll_much and shows im_mygive. Every other type
        // writes the discount value into tv_price and shows ll_much instead.
        if (3 == (bean.getDiscountType())) {
            helper.setGone(R.id.ll_much, false)
                    .setGone(R.id.im_mygive, true);
        } else {
            helper.setText(R.id.tv_price, bean.getDisplayDiscountValue())
                    .setGone(R.id.ll_much, true)
                    .setGone(R.id.im_mygive, false);
        }
        TextView tv_use=helper.getView(R.id.tv_use);
        // setVisible false makes tv_valid invisible while it still takes up space, unlike setGone.
        helper.setVisible(R.id.tv_valid,false);
        // Each status sets only its own subset of views. A status outside 0, 1, 2, 3, 98, 99 and
        // 100 changes none of them, and any view a branch leaves alone keeps what the reused
        // holder last showed.
        if (0 == (bean.getDisplayStatus())) {
            helper.setGone(R.id.im_nodate, false);
            helper.setGone(R.id.ll_share, true);
            tv_use.setText("免费领取");
            tv_use.setBackgroundResource(R.drawable.shape_coupon_get);
            tv_use.setTextColor(Color.WHITE);
            // For status 0, an issue count of 25, for example, shows "25人领取" beneath a white
            // "免费领取" button on the claim shape.
            helper.setText(R.id.tv_get_num, bean.getDisplayIssueCount() + "人领取")
                    .setGone(R.id.tv_get_num, true);
        }  else if (1 == (bean.getDisplayStatus())) {
            // Status 1 only hides the share area.
            helper.setGone(R.id.ll_share, false);
        } else if (2 == (bean.getDisplayStatus())) {
            helper.setGone(R.id.ll_share, true);
            tv_use.setText("去使用");
            tv_use.setBackgroundResource(R.drawable.shape_coupon_use);
            // Status 2 turns the button into "去使用" on the use shape with text colour "#FF5040",
            // hides the claim count and shows the ic_coupon_get stamp.
            tv_use.setTextColor(Color.parseColor("#FF5040"));
            helper.setGone(R.id.tv_get_num, false);
            helper.setGone(R.id.im_nodate, true);
            ((ImageView)helper.getView(R.id.im_nodate)).setImageResource(R.mipmap.ic_coupon_get);
        }
        else if (3 == (bean.getDisplayStatus())) {
            // Statuses 3, 98 and 99 all hide the share area and show the stamp; they differ only
            // in the stamp image.
            helper.setGone(R.id.ll_share, false);
            helper.setGone(R.id.im_nodate, true);
            ((ImageView)helper.getView(R.id.im_nodate)).setImageResource(R.mipmap.ic_no_useless);
        } else if (98 == (bean.getDisplayStatus())) {
            helper.setGone(R.id.ll_share, false);
            helper.setGone(R.id.im_nodate, true);
            ((ImageView)helper.getView(R.id.im_nodate)).setImageResource(R.mipmap.ic_coupon_get);
        } else if (99 == (bean.getDisplayStatus())) {
            helper.setGone(R.id.ll_share, false);
            helper.setGone(R.id.im_nodate, true);
            ((ImageView)helper.getView(R.id.im_nodate)).setImageResource(R.mipmap.ic_nodate);
        } else if (100 == (bean.getDisplayStatus())) {
            helper.setGone(R.id.im_nodate, false);
            // Status 100 shows the share area and claim count as status 0 does, but the button
            // reads "已领完" on the get-over shape.
            helper.setGone(R.id.ll_share, true);
            tv_use.setText("已领完");
            tv_use.setBackgroundResource(R.drawable.shape_coupon_getover);
            tv_use.setTextColor(Color.WHITE);
            helper.setText(R.id.tv_get_num,bean.getDisplayIssueCount()+"人领取" )
                .setGone(R.id.tv_get_num, true);
        }

    }
}
