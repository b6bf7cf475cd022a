/*
 * Binds the home tab's recommendation feed, where each entry is drawn with one of five row layouts
 * chosen by its item type. The constructor maps each type to its layout, and convert switches on
 * the same type to fill that layout from the matching sub-object of the entry: store info for type
 * 1, spu info for type 2, product info for types 3 and 5, and ad info for type 4. When that
 * sub-object is null, the row's root container is hidden instead of filled. Images go through
 * ImageUtil with the adapter's context cast to FragmentActivity. Tag strips are nested horizontal
 * lists, each with its own small adapter.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeTabFrgEntity;
import com.zenmevio.atline.view.CenterAlignImageSpan;

import java.util.List;

public class AdapterHomeTabPro extends BaseMultiItemQuickAdapter<HomeTabFrgEntity.RecommendListBean, BaseViewHolder> {
    public AdapterHomeTabPro(List<HomeTabFrgEntity.RecommendListBean> flightInfos) {
        super(flightInfos);
        // item types: 1 store, 2 spu, 3 product, 4 ad, 5 equity product
        addItemType(1, R.layout.item_tab_store);
        addItemType(2, R.layout.item_tab_spu);
        addItemType(3, R.layout.item_tab_product);
        addItemType(4, R.layout.item_tab_ad);
        addItemType(5, R.layout.item_tab_equityproduct);
    }


    /**
     * Called for each row as it is bound. Rows are recycled, so each branch first shows its root
     * container again (a row may last have held an entry with a null sub-object). It then sets
     * every field, hiding views whose value is missing so content left over from the previous
     * entry does not show through.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeTabFrgEntity.RecommendListBean data) {


        // Any exception, such as a failed cast of mContext, is only
        // logged. The rest of this row's binding is then skipped, so its views keep their previous
        // state.
        try {
            // An item type outside 1 to 5 matches no case, so nothing is bound for that row.
            switch (data.getItemType()) {
                case 1:

                    HomeTabFrgEntity.RecommendListBean.StoreInfoBean bean = data.getStoreInfo();
                    if (bean != null) {
                        helper.setGone(R.id.ll_tab_store, true);

                        // Missing text fields get an empty string rather than null. Only the score
                        // falls back to a fixed placeholder text instead of an empty one.
                        helper.setText(R.id.tv_tab_store_location_name, StrUtil.isNotEmpty(bean.getAddress()) ? bean.getAddress() : "");
                        helper.setText(R.id.tv_tab_store_name, StrUtil.isNotEmpty(bean.getStoreName()) ? bean.getStoreName() : "");
                        helper.setText(R.id.tv_tab_store_score, StrUtil.isNotEmpty(bean.getScore()) ? bean.getScore() : "暂无评分");
                        helper.setText(R.id.tv_tab_store_spu_name, StrUtil.isNotEmpty(bean.getMainCategory()) ? bean.getMainCategory() : "");
                        // The divider before the main category and the location row are shown only
                        // when their text is non-empty. For example, an address of "" hides
                        // ll_tab_store_loca entirely rather than leaving an empty location row.
                        helper.setGone(R.id.view_tab_store_spu_line, StrUtil.isNotEmpty(bean.getMainCategory()));
                        helper.setGone(R.id.ll_tab_store_loca, StrUtil.isNotEmpty(bean.getAddress()));
                        TextView tv_tab_store_score = helper.getView(R.id.tv_tab_store_score);
                        // The colour follows the same test as the score text above: the first
                        // colour goes with a real score and the second with the placeholder.
                        tv_tab_store_score.setTextColor(Color.parseColor((StrUtil.isNotEmpty(bean.getScore()) ? "#FF7300" : "#ffabb4b8")));

                        ImageView tabStoreTopImg = helper.getView(R.id.im_tab_store_top_img);
                        ImageUtil.showTopRoundImage((FragmentActivity) mContext, bean.getHeadImg(), tabStoreTopImg, 8,2);

                        ImageView tabStoreTopLeftImg = helper.getView(R.id.im_tab_store_topleft_img);
                        // The top-left thumbnail appears only when media info exists. A null
                        // thumbnail URL inside it is passed on as an empty string.
                        if (bean.getMediaInfo() != null) {

                            tabStoreTopLeftImg.setVisibility(View.VISIBLE);
                            ImageUtil.showImage((FragmentActivity) mContext, (bean.getMediaInfo().getThumbnailUrl() != null ? bean.getMediaInfo().getThumbnailUrl() : ""), tabStoreTopLeftImg);
                        } else {
                            tabStoreTopLeftImg.setVisibility(View.GONE);

                        }
                        RecyclerView rcTab = helper.getView(R.id.ry_tab_tag);
                        // A new horizontal layout manager and a new AdapterFlag are set on every
                        // bind, so the strip shows this entry's function icons and not those of
                        // the row's previous entry. A null or empty list hides the strip.
                        if (bean.getFunctionIconList() != null && CollUtil.isNotEmpty(bean.getFunctionIconList())) {
                            rcTab.setVisibility(View.VISIBLE);
                            // Each visibility change on the tag strips and the campaign label is
                            // also passed to VdsAgent.onSetViewVisibility with the same view and
                            // value.
                            VdsAgent.onSetViewVisibility(rcTab, View.VISIBLE);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            rcTab.setLayoutManager(linearLayoutManager);
                            rcTab.setAdapter(new AdapterFlag(R.layout.item_tab_storflag, bean.getFunctionIconList()));
                        } else {
                            rcTab.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rcTab, View.GONE);
                        }
                    } else {
                        helper.setGone(R.id.ll_tab_store, false);

                    }
                    break;

                case 2:
                    HomeTabFrgEntity.RecommendListBean.SpuInfoBean spuInfo = data.getSpuInfo();

                    if (spuInfo != null) {
                        helper.setGone(R.id.ll_tabspu, true);


                        ImageView tabSpuTopImg = helper.getView(R.id.im_tab_spu_top_img);
                        ImageUtil.showTopRoundImage((FragmentActivity) mContext, spuInfo.getHeadImg(), tabSpuTopImg, 8,2);

                        // The member-price block is shown only for member-buy items. A member
                        // price of "29" is shown as "¥29", and a blank one leaves the text empty.
                        helper.setGone(R.id.ll_vip, spuInfo.isMemberBuy())
                                .setText(R.id.tv_vipprice, StrUtil.isBlank(spuInfo.getMemberPrice()) ? "" : "¥" + spuInfo.getMemberPrice())
                        ;
                        ImageView tabSpuLive = helper.getView(R.id.im_sec_live);
                        // The live badge is hidden for a null or empty live goods URL; otherwise
                        // it is loaded from that URL.
                        if (StrUtil.isEmpty(spuInfo.getLiveGoodsUrl())) {
                            tabSpuLive.setVisibility(View.GONE);
                        } else {
                            tabSpuLive.setVisibility(View.VISIBLE);
                            ImageUtil.showImage((FragmentActivity) mContext, spuInfo.getLiveGoodsUrl(), tabSpuLive);
                        }

                        TextView ll_seckill = helper.getView(R.id.tv_seckillgoods);
                        // The campaign label is shown only when the campaign type name is
                        // non-empty. Its text and background are then set in both branches below.
                        if (StrUtil.isNotEmpty(spuInfo.getCampaignTypeName())) {
                            ll_seckill.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(ll_seckill, View.VISIBLE);

                            // The gradient is built only from two or more colours; with fewer, the
                            // label gets back the background it had from its layout. An entry that
                            // Color.parseColor does not accept is drawn as transparent.
                            Drawable firstBackground = AndroidUtil.getFirstBackground(ll_seckill);
                            if (CollUtil.isNotEmpty(spuInfo.getCampaignTypeStyle()) && spuInfo.getCampaignTypeStyle().size() > 1) {
                                int[] color = new int[spuInfo.getCampaignTypeStyle().size()];
                                // Each colour string maps to the same index. For example,
                                // ["#FF0000", "bad", "#0000FF"] gives red, transparent and blue,
                                // drawn in that order from left to right.
                                for (int i = 0; i < spuInfo.getCampaignTypeStyle().size(); i++) {
                                    try {
                                        color[i] = Color.parseColor(spuInfo.getCampaignTypeStyle().get(i));
                                    } catch (RuntimeException e) {
                                        color[i] = Color.TRANSPARENT;
                                    }
                                }

                                GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
                                mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                                //设置圆角的大小
                                mDrawable.setCornerRadii(new float[]{12, 12, 12, 12, 0, 0, 0, 0});
                                ll_seckill.setBackground(mDrawable);
                            } else {
                                ll_seckill.setBackground(firstBackground);
                            }
                            ll_seckill.setText(spuInfo.getCampaignTypeName());
                        } else {
                            ll_seckill.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(ll_seckill, View.GONE);
                        }


                        TextView spuName = helper.getView(R.id.tv_tab_spu_name);
                        // The first branch runs for every cross-border item, online or not. The
                        // shop icon is used only for online items that are not cross-border, and
                        // all other items show the plain name.
                        if (spuInfo.isOnlineSpu() && spuInfo.isCrossBorderGoods() || spuInfo.isCrossBorderGoods()) {
                            // "[icon]" covers indices 0 to 5, so setSpan(…, 0, 6, …) replaces
                            // exactly those six characters with the drawable and keeps the
                            // following space as a gap. For example, "[icon] Tea" draws the icon,
                            // then " Tea".
                            String s = "[icon] " + (StrUtil.isNotEmpty(spuInfo.getSpuName()) ? spuInfo.getSpuName() : "");
                            SpannableString spannableString = new SpannableString(s);
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.ic_cross_goods);
                            // Bounds are set to the drawable's intrinsic size so the span has a
                            // size to lay out and draw.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            spannableString.setSpan(new CenterAlignImageSpan(d, 1), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spuName.setText(spannableString);
                        } else if(spuInfo.isOnlineSpu()){
                            String s = "[icon] " + (StrUtil.isNotEmpty(spuInfo.getSpuName()) ? spuInfo.getSpuName() : "");
                            SpannableString spannableString = new SpannableString(s);
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.ic_shop_title_tab);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            spannableString.setSpan(new CenterAlignImageSpan(d, 1), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spuName.setText(spannableString);
                        }else {

                            spuName.setText(StrUtil.isNotEmpty(spuInfo.getSpuName()) ? spuInfo.getSpuName() : "");
                        }





                        // Subtitle and price use isNotBlank, so a value of only spaces counts as
                        // missing and its view is hidden.
                        helper.setText(R.id.tv_tab_spu_subtitle, StrUtil.isNotBlank(spuInfo.getDiscountSubtitle()) ? spuInfo.getDiscountSubtitle() : "")
                                .setGone(R.id.tv_tab_spu_subtitle, StrUtil.isNotBlank(spuInfo.getDiscountSubtitle()));

                        helper.setText(R.id.tv_tab_spu_price, StrUtil.isNotBlank(spuInfo.getPrice()) ? spuInfo.getPrice() : "")
                                .setGone(R.id.tv_tab_spu_price, StrUtil.isNotBlank(spuInfo.getPrice()));
                        // The unit view's visibility follows the price, not the unit: it is shown
                        // whenever the price is non-blank, whatever getUnit returns.
                        helper.setText(R.id.tv_tab_spu_price_unite, spuInfo.getUnit())
                                .setGone(R.id.tv_tab_spu_price_unite, StrUtil.isNotBlank(spuInfo.getPrice()));

                        RecyclerView rcTab = helper.getView(R.id.ry_tab_spu_tag);
                        // Same pattern as the store's icon strip, but built from the spu tag list
                        // with AdapterSpuTag.
                        if (spuInfo.getTagList() != null && CollUtil.isNotEmpty(spuInfo.getTagList())) {
                            rcTab.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rcTab, View.VISIBLE);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            rcTab.setLayoutManager(linearLayoutManager);
                            rcTab.setAdapter(new AdapterSpuTag(R.layout.item_tab_spu_tag, spuInfo.getTagList()));
                        } else {
                            rcTab.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rcTab, View.GONE);
                        }
                    } else {
                        helper.setGone(R.id.ll_tabspu, false);
                    }
                    break;

                case 3:

                    // Product rows look up ll_vip, tv_vipprice and im_sec_live inside their own
                    // layout, so the member-price and live-badge rules are the same as for spu
                    // rows.
                    HomeTabFrgEntity.RecommendListBean.ProductInfoBean productInfo = data.getProductInfo();
                    if (productInfo != null) {
                        helper.setGone(R.id.ll_tab_product, true);

                        ImageView tabProductTopImg = helper.getView(R.id.im_tab_product_top_img);
                        ImageUtil.showTopRoundImage((FragmentActivity) mContext, productInfo.getHeadImg(), tabProductTopImg, 8,2);

                        helper.setGone(R.id.ll_vip, productInfo.isMemberBuy())
                                .setText(R.id.tv_vipprice, StrUtil.isBlank(productInfo.getMemberPrice()) ? "" : "¥" + productInfo.getMemberPrice());

                        ImageView tabProductLive = helper.getView(R.id.im_sec_live);
                        if (StrUtil.isEmpty(productInfo.getLiveGoodsUrl())) {
                            tabProductLive.setVisibility(View.GONE);
                        } else {
                            tabProductLive.setVisibility(View.VISIBLE);
                            ImageUtil.showImage((FragmentActivity) mContext, productInfo.getLiveGoodsUrl(), tabProductLive);
                        }

                        helper.setText(R.id.tv_tab_product_location_name, StrUtil.isNotEmpty(productInfo.getAddress()) ? productInfo.getAddress() : "");
                        helper.setText(R.id.tv_tab_product_name, StrUtil.isNotEmpty(productInfo.getProductName()) ? productInfo.getProductName() : "");
                        helper.setText(R.id.tv_tab_product_price, StrUtil.isNotEmpty(productInfo.getPrice()) ? productInfo.getPrice() : "");
                        helper.setText(R.id.tv_tab_product_unit, StrUtil.isNotEmpty(productInfo.getUnitDesc()) ? productInfo.getUnitDesc() : "");

                        // A price of only spaces counts as present for the price view, which tests
                        // isNotEmpty. It counts as absent for the unit view two lines below, which
                        // tests isNotBlank.
                        helper.setGone(R.id.tv_tab_product_price, StrUtil.isNotEmpty(productInfo.getPrice()));
                        helper.setGone(R.id.ll_tab_prodct_loca, StrUtil.isNotEmpty(productInfo.getAddress()));
                        helper.setText(R.id.tv_tab_product_price_unite, productInfo.getUnit()).setGone(R.id.tv_tab_product_price_unite, StrUtil.isNotBlank(productInfo.getPrice()));
                        // Discount info is both set and shown only when non-empty; otherwise the
                        // text is cleared and the view hidden.
                        helper.setText(R.id.tv_discountInfo, StrUtil.isNotEmpty(productInfo.getDiscountInfo()) ? productInfo.getDiscountInfo() : "").setGone(R.id.tv_discountInfo, StrUtil.isNotEmpty(productInfo.getDiscountInfo()));

                        RecyclerView rcTab = helper.getView(R.id.ry_tab_product_tag);
                        if (productInfo.getTagList() != null && CollUtil.isNotEmpty(productInfo.getTagList())) {
                            rcTab.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rcTab, View.VISIBLE);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rcTab.setLayoutManager(linearLayoutManager);
                            // Product and equity rows both build their tag strip with
                            // AdapterProductTag and the same tag layout.
                            rcTab.setAdapter(new AdapterProductTag(R.layout.item_tab_product_bg_tag, productInfo.getTagList()));
                        } else {
                            rcTab.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rcTab, View.GONE);
                        }
                    } else {
                        helper.setGone(R.id.ll_tab_product, false);
                    }
                    break;
                case 4:
                    HomeTabFrgEntity.RecommendListBean.AdInfoBean adInfoBean = data.getAdInfo();
                    if (adInfoBean != null) {
                        helper.setGone(R.id.ll_tab_ad, true);

                        ImageView tabAd = helper.getView(R.id.im_tab_ad_img);

                        // Ad rows bind a single image with all corners rounded. No text or click
                        // data is set here.
                        ImageUtil.showRoundImage((FragmentActivity) mContext, adInfoBean.getImage(), tabAd, 8);

                    } else {
                        helper.setGone(R.id.ll_tab_ad, false);
                    }
                    break;
                case 5:
                    // Equity rows read the same ProductInfoBean as type 3 but fill their own set
                    // of views.
                    HomeTabFrgEntity.RecommendListBean.ProductInfoBean productInfoBean = data.getProductInfo();

                    if (productInfoBean != null) {
                        helper.setGone(R.id.ll_tab_equity, true);

                        ImageView tabEquityTopImg = helper.getView(R.id.im_tab_equity_top_img);
                        ImageUtil.showTopRoundImage((FragmentActivity) mContext, productInfoBean.getHeadImg(), tabEquityTopImg, 8,2);

                        helper.setText(R.id.tv_tab_equity_location_name, StrUtil.isNotEmpty(productInfoBean.getAddress()) ? productInfoBean.getAddress() : "");
                        helper.setText(R.id.tv_tab_equity_name, StrUtil.isNotEmpty(productInfoBean.getProductName()) ? productInfoBean.getProductName() : "");
                        // Unit and price are joined into one string here, unit first: unit "A" and
                        // price "12" give "A12". Types 2 and 3 put the unit in a separate view
                        // instead.
                        helper.setText(R.id.tv_tab_equity_price, StrUtil.isNotEmpty(productInfoBean.getPrice()) ? productInfoBean.getUnit() + productInfoBean.getPrice() : "");
                        helper.setGone(R.id.tv_tab_equity_price, StrUtil.isNotEmpty(productInfoBean.getPrice()));
                        helper.setText(R.id.tv_tab_equity_unit, StrUtil.isNotEmpty(productInfoBean.getUnitDesc()) ? productInfoBean.getUnitDesc() : "");
                        helper.setGone(R.id.ll_tab_equity_loca, StrUtil.isNotEmpty(productInfoBean.getAddress()));
                        // This branch sets no live badge, discount info or unit view; only the
                        // member-price block is shared with types 2 and 3.
                        helper.setGone(R.id.ll_vip, productInfoBean.isMemberBuy());
                        helper.setText(R.id.tv_vipprice, StrUtil.isBlank(productInfoBean.getMemberPrice()) ? "" : "¥" + productInfoBean.getMemberPrice());



                        RecyclerView rcTab = helper.getView(R.id.ry_tab_equity_tag);
                        if (productInfoBean.getTagList() != null && CollUtil.isNotEmpty(productInfoBean.getTagList())) {
                            rcTab.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rcTab, View.VISIBLE);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rcTab.setLayoutManager(linearLayoutManager);
                            rcTab.setAdapter(new AdapterProductTag(R.layout.item_tab_product_bg_tag, productInfoBean.getTagList()));
                        } else {
                            rcTab.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rcTab, View.GONE);
                        }
                    } else {
                        helper.setGone(R.id.ll_tab_equity, false);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
