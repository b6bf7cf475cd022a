/*
 * Binds one shop row in a shop list. Each row shows the shop name, a one-line business summary, a
 * score label, a rounded shop image and a horizontal strip of that shop's coupons, which a nested
 * AdapterShopCoupon renders. Every value is set again on each convert call, so a recycled row
 * never keeps the previous shop's text or coupons.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResShopList;

import java.util.List;

public class AdapterShopList extends BaseQuickAdapter<ResShopList.ListBean, BaseViewHolder> {

    public AdapterShopList(int layoutResId, List<ResShopList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResShopList.ListBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        // The whole summary depends on the primary business. If it is blank, the view gets an
        // empty string even when terminal or area names exist. Otherwise line breaks are stripped
        // and any blank part becomes empty. For example, business "Coffee" plus a newline,
        // terminal "T2", area "3F" and a blank security area give "Coffee | T2 3F " with a
        // trailing space.
        helper.setText(R.id.tv_biz, StrUtil.isBlank(item.getPrimaryBusiness()) ? "" : (item.getPrimaryBusiness().replaceAll("\r|\n", "")) + " | " + (StrUtil.isBlank(item.getTerminalName()) ? "" : item.getTerminalName()) + " " + (StrUtil.isBlank(item.getAreaName()) ? "" : item.getAreaName()) + " " + (StrUtil.isBlank(item.getSecurityAreaName()) ? "" : item.getSecurityAreaName()));
        LogUtil.e("tv_biz" + item.getPrimaryBusiness());
        // A blank score (null, empty or whitespace) shows the placeholder 暂无评分. Otherwise the raw
        // value gets the unit 分 appended, so "4.5" becomes "4.5分".
        if (StrUtil.isBlank(item.getScore())) {
            helper.setText(R.id.tv_score, "暂无评分");
        } else {
            helper.setText(R.id.tv_score, item.getScore() + "分");
        }
        ImageUtil.showRoundImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_image), 4);
        // A new coupon adapter and a horizontal layout manager are attached on every bind. This
        // replaces whatever the recycled row's RecyclerView held before.
        AdapterShopCoupon couponAdapter = new AdapterShopCoupon(mContext, item.getCouponList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) helper.getView(R.id.av_shop_coupon)).setLayoutManager(layoutManager);
        ((RecyclerView) (helper.getView(R.id.av_shop_coupon))).setAdapter(couponAdapter);
    }
}
