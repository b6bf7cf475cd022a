/*
 * Binds one recommended product card per list item, reading every field from the item's spuInfo:
 * seller name, prices and unit, a member-price block, a campaign label, the product name, two
 * images and a horizontal row of tags. BaseQuickAdapter calls convert for each row it shows, and
 * rows are recycled, so each view that can be hidden is set either visible or gone on every pass.
 * The whole bind sits in one try block, so a failure hides the card instead of leaving it half
 * filled.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.RecommendShopListEntity;
import com.zenmevio.atline.view.CenterAlignImageSpan;

import java.util.List;

public class AdapterIndextOnlineShop extends BaseQuickAdapter<RecommendShopListEntity.RecommendListBean, BaseViewHolder> {
    public AdapterIndextOnlineShop(int layoutResId, List<RecommendShopListEntity.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendShopListEntity.RecommendListBean item) {
        // Any exception here, such as a null spuInfo, is printed and the card is made invisible so
        // it does not show whatever was set before it.
        try {
            // Reset first, because a recycled holder may still be INVISIBLE from an earlier failed
            // bind caught at the end of this method.
            helper.itemView.setVisibility(View.VISIBLE);
            // The seller name uses supplierName, then storeName, then "". The origin price is the
            // unit followed by marketPrice: unit "U" and price "99" give "U99", and a blank unit
            // gives just "99". setGone takes a visible flag here, so ll_vip shows only when
            // isMemberBuy is true. The member price gets a "¥" prefix.
            helper.setText(R.id.tv_supplierName, StrUtil.isNotBlank(item.getSpuInfo().getSupplierName()) ? item.getSpuInfo().getSupplierName() : StrUtil.isBlank(item.getSpuInfo().getStoreName()) ? "" : item.getSpuInfo().getStoreName())
                    .setText(R.id.tv_price, StrUtil.isBlank(item.getSpuInfo().getPrice()) ? "" : item.getSpuInfo().getPrice())
                    .setText(R.id.tv_price_unit, StrUtil.isBlank(item.getSpuInfo().getUnit()) ? "" : item.getSpuInfo().getUnit())
                    .setText(R.id.tv_originPrice, StrUtil.isBlank(item.getSpuInfo().getMarketPrice()) ? "" : StrUtil.isBlank(item.getSpuInfo().getUnit()) ? "" + item.getSpuInfo().getMarketPrice() : item.getSpuInfo().getUnit() + item.getSpuInfo().getMarketPrice())
                    .setGone(R.id.ll_vip, item.getSpuInfo().isMemberBuy())
                    .setText(R.id.tv_vipprice, StrUtil.isBlank(item.getSpuInfo().getMemberPrice()) ? "" : "¥" + item.getSpuInfo().getMemberPrice());
            TextView tvSellType = helper.getView(R.id.tv_seckillgoods);
            // Read before any setBackground call in this bind, so the fallback branch below has a
            // background to put back.
            Drawable firstBackground = AndroidUtil.getFirstBackground(tvSellType);
            if (StrUtil.isNotEmpty(item.getSpuInfo().getCampaignTypeName())) {
                tvSellType.setVisibility(View.VISIBLE);
                // A gradient needs at least two colours. With zero or one style entry the
                // label gets back the background it had from its layout.
                if (CollUtil.isNotEmpty(item.getSpuInfo().getCampaignTypeStyle()) && item.getSpuInfo().getCampaignTypeStyle().size() > 1) {
                    // There is one colour per style entry, kept in list order, so the first entry
                    // is the left edge and the last is the right edge. Three entries give a
                    // three-stop gradient.
                    int colorArray[] = new int[item.getSpuInfo().getCampaignTypeStyle().size()];
                    for (int j = 0; j < item.getSpuInfo().getCampaignTypeStyle().size(); j++) {
                        // Each entry should be a string Color.parseColor accepts, such as "#RRGGBB".
                        // An unparsable value is drawn as transparent.
                        try {
                            colorArray[j] = Color.parseColor(item.getSpuInfo().getCampaignTypeStyle().get(j));
                        } catch (RuntimeException e) {
                            colorArray[j] = Color.TRANSPARENT;
                        }
                    }
                    GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                    mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    // Radii come in x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left. Only the two top corners are rounded, by 12 pixels.
                    float[] radius = new float[]{12, 12, 12, 12, 0, 0, 0, 0};
                    mGradientDrawable.setCornerRadii(radius);
                    tvSellType.setBackground(mGradientDrawable);
                } else {
                    tvSellType.setBackground(firstBackground);
                }
                tvSellType.setText(item.getSpuInfo().getCampaignTypeName());
            } else {
                tvSellType.setVisibility(View.GONE);
            }
            TextView tv_spuName = helper.getView(R.id.tv_spuName);
            if (item.getSpuInfo().isCrossBorderGoods()) {
                // The placeholder "[icon]" is six characters long, which matches the span end
                // index 6 below. The image replaces it, and the trailing space separates it from
                // the name. If the prefix changes, that index must change too.
                String buttonText = "[icon] " + (StrUtil.isNotEmpty(item.getSpuInfo().getSpuName()) ?
                        item.getSpuInfo().getSpuName() : "");
                SpannableString spannableString = new SpannableString(buttonText);
                Drawable joinDrawable = mContext.getResources().getDrawable(R.mipmap.ic_cross_goods);
                // Bounds are set to the icon's intrinsic size because image spans measure and draw
                // the drawable by its bounds.
                joinDrawable.setBounds(0, 0, joinDrawable.getIntrinsicWidth(), joinDrawable.getIntrinsicHeight());
                spannableString.setSpan(new CenterAlignImageSpan(joinDrawable, ImageSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_spuName.setText(spannableString);
            } else {
                tv_spuName.setText(StrUtil.isNotEmpty(item.getSpuInfo().getSpuName()) ?
                        item.getSpuInfo().getSpuName() : "");
            }
            ImageView im_headImg = helper.getView(R.id.im_headImg);
            // mContext is cast to FragmentActivity. Any other context throws ClassCastException
            // here, and the catch below turns that into an invisible card.
            ImageUtil.showTopRoundImage((FragmentActivity) mContext, item.getSpuInfo().getHeadImg(), im_headImg, 8, 1);

            ImageView im_sup = helper.getView(R.id.im_sup);
            String img = "";
            // Cross-border goods show the supplier logo and other goods show the store logo. A
            // blank value is passed on as "" rather than null.
            if (item.getSpuInfo().isCrossBorderGoods()) {
                img = StrUtil.isBlank(item.getSpuInfo().getSupplierLogo())?"":item.getSpuInfo().getSupplierLogo() ;
            } else {
                img = StrUtil.isBlank(item.getSpuInfo().getStoreLogo()) ? "" : item.getSpuInfo().getStoreLogo();
            }
            ImageUtil.showShopLogoImage((FragmentActivity) mContext, img, im_sup);
            RecyclerView ry_shop_tips = helper.getView(R.id.ry_shop_tips);
            // A null or empty tag list hides the tag row. Otherwise a new horizontal layout
            // manager and a new AdapterOnlineShopTips are attached on every bind, replacing
            // whatever the recycled row held.
            if (item.getSpuInfo().getTagList()!=null && item.getSpuInfo().getTagList().size()>0) {
                ry_shop_tips.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ry_shop_tips.setLayoutManager(linearLayoutManager);
                AdapterOnlineShopTips adapterOnlineShopTips = new AdapterOnlineShopTips(R.layout.item_onlineshop_tips, item.getSpuInfo().getTagList());
                ry_shop_tips.setAdapter(adapterOnlineShopTips);
            } else {
                ry_shop_tips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The card is set INVISIBLE rather than GONE, so it keeps its space in the list.
            e.printStackTrace();
            helper.itemView.setVisibility(View.INVISIBLE);
        }

    }
}
