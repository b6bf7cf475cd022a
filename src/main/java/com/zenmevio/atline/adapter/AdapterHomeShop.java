/*
 * Binds one shop per row: the score, a bold shop name, a one-line business summary, a rounded
 * cover image, and a horizontal coupon list built from that shop's coupons. The row layout id
 * comes from the caller and must contain every view id used in convert.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResShopList;

import java.util.List;

public class AdapterHomeShop extends BaseQuickAdapter<ResShopList.ListBean, BaseViewHolder> {

    public AdapterHomeShop(int layoutId, List<ResShopList.ListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResShopList.ListBean item) {
        // A blank score shows a fixed no-rating text; otherwise the score gets a points suffix, so
        // "4.5" becomes "4.5分". In the business line, replaceAll removes every carriage return and
        // newline, so "food\r\ndrinks" becomes "fooddrinks" before the terminal, area and security
        // area names are appended.
        helper.setText(R.id.tv_score, StrUtil.isBlank(item.getScore()) ? "暂无评分" : item.getScore()+"分")
                .setText(R.id.tv_shop_name, StrUtil.isBlank(item.getShopName()) ? "" : item.getShopName())
                .setText(R.id.tv_biz, item.getPrimaryBusiness().replaceAll("\r|\n", "") + " | " + item.getTerminalName() + " " + item.getAreaName() + " " + item.getSecurityAreaName());
        TextView textView = helper.getView(R.id.tv_shop_name);
        textView.getPaint().setFakeBoldText(true);
        ImageUtil.showRoundImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_image), 4);
        //优惠券列表
        AdapterShopCoupon adapter = new AdapterShopCoupon(mContext, item.getCouponList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        ((RecyclerView) helper.getView(R.id.av_shop_coupon)).setLayoutManager(manager);
        ((RecyclerView) helper.getView(R.id.av_shop_coupon)).setAdapter(adapter);
    }

}
