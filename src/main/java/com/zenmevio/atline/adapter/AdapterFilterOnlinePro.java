/*
 * Binds each SPU of an online-shop list into a product card. The card shows seller name and logo;
 * lowest, market and member prices; an optional campaign badge; the name with a prefix icon for
 * cross-border goods; a cover image; and a horizontal row of tags. isCrossBorderGoods decides both
 * which seller fields are read and whether the name carries the icon. Each part is set on both
 * sides of its condition, so recycled cards do not carry over another product's badge, icon or
 * tags.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.FilterProEntiy;
import com.zenmevio.atline.view.CenterAlignImageSpan;

import java.util.List;

public class AdapterFilterOnlinePro extends BaseQuickAdapter<FilterProEntiy.SpuListBean, BaseViewHolder> {
    public AdapterFilterOnlinePro(int layoutResId, @Nullable List<FilterProEntiy.SpuListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterProEntiy.SpuListBean item) {
        // Cross-border goods read the supplier fields and others read the store fields; a null or
        // blank value leaves the name empty.
        String supplierName = "";
        if (item.isCrossBorderGoods()) {
            if (!StrUtil.isBlank(item.getSupplierName())) {
                supplierName = item.getSupplierName();
            }
        } else {
            if (!StrUtil.isBlank(item.getStoreName())) {
                supplierName = item.getStoreName();
            }
        }
        // A blank lowest price empties both the currency sign and the price. Market and member
        // prices get the ¥ prefix only when present. setGone with false always removes
        // ll_product_top, while ll_vip shows only for member-buy items.
        helper.setText(R.id.tv_supplierName, supplierName).
                setText(R.id.tv_price_unit, StrUtil.isBlank(item.getLowestPrice()) ? "" : "¥"). //货币符号
                        setText(R.id.tv_price, StrUtil.isBlank(item.getLowestPrice()) ? "" : item.getLowestPrice()).//最低
                        setText(R.id.tv_originPrice, StrUtil.isBlank(item.getMarketPrice()) ? "" : "¥" + item.getMarketPrice()).//市场价格，划掉
                        setGone(R.id.ll_product_top, false). //限时折扣
                        setGone(R.id.ll_vip, item.isMemberBuy()).
                        setText(R.id.tv_vipprice, StrUtil.isBlank(item.getMemberPrice()) ? "" : "¥" + item.getMemberPrice());

        TextView tv = helper.getView(R.id.tv_seckillgoods);
        // Captured before the badge is restyled; used below whenever the campaign style has fewer
        // than two colours.
        Drawable firstBackground = AndroidUtil.getFirstBackground(tv);
        if (StrUtil.isNotEmpty(item.getCampaignTypeName())) {
            tv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv, View.VISIBLE);
            //背景色
            if (CollUtil.isNotEmpty(item.getCampaignTypeStyle()) && item.getCampaignTypeStyle().size() > 1) {
                int[] colors = new int[item.getCampaignTypeStyle().size()];
                for (int i = 0; i < item.getCampaignTypeStyle().size(); i++) {
                    colors[i] = Color.parseColor(item.getCampaignTypeStyle().get(i));
                }
                GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                //设置渐变样式到图形
                bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // The eight values are x/y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners, in pixels: the top corners round by 12 and the bottom
                // stay square.
                bgDrawable.setCornerRadii(new float[]{12, 12, 12, 12, 0, 0, 0, 0});
                tv.setBackground(bgDrawable);
            } else {
                tv.setBackground(firstBackground);
            }
            tv.setText(item.getCampaignTypeName());
        } else {
            tv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv, View.GONE);
        }
        TextView spuv = helper.getView(R.id.tv_spuName);
        if (item.isCrossBorderGoods()) {
            // The leading "[icon]" placeholder is covered by the image span below, and the space
            // after it separates the icon from the name; a missing name still yields the icon
            // alone.
            String spuName = "[icon] " + (StrUtil.isNotEmpty(item.getSpuName()) ? item.getSpuName() : "");
            SpannableString spannableString = new SpannableString(spuName);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_cross_goods);
            //注意：setBounds必须设置，否则看不到图片
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, 1);
            // The span runs from 0 to 6, exactly the placeholder's length. With
            // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start would join the span and text
            // after it would not.
            spannableString.setSpan(imageSpan, 0, 0 + "[icon]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spuv.setText(spannableString);
        } else {
            spuv.setText(StrUtil.isNotEmpty(item.getSpuName()) ? item.getSpuName() : "");
        }


        ImageView iv = helper.getView(R.id.im_headImg);
        // mContext must be a FragmentActivity for this and the logo call below, or the cast
        // throws.
        ImageUtil.showTopRoundImage((FragmentActivity) mContext, item.getFaceImg(), iv, 6, 1);

        // The logo source follows the same cross-border rule as the seller name, with a blank logo
        // passed as an empty string.
        ImageUtil.showShopLogoImage((FragmentActivity) mContext,
                (item.isCrossBorderGoods() ?
                        (StrUtil.isBlank(item.getSupplierLogo()) ? "" : item.getSupplierLogo())
                        :
                        (StrUtil.isBlank(item.getStoreLogo()) ? "" : item.getStoreLogo()))
                , (ImageView) helper.getView(R.id.im_sup));

        RecyclerView recyclerView = helper.getView(R.id.ry_shop_tips);
        // On every bind with tags, a new horizontal LinearLayoutManager and AdapterOnlineProTips
        // are built, replacing whatever a recycled card held; with a null or empty tag list, the
        // row is hidden.
        if (item.getTagList() != null && item.getTagList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            AdapterOnlineProTips tipsAdapter = new AdapterOnlineProTips(R.layout.item_onlineshop_tips,
                    item.getTagList());
            recyclerView.setAdapter(tipsAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        }
    }
}
