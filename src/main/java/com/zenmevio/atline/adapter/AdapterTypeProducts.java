/*
 * Binds product cards in a shop module row: unit and price text, an optional campaign label, the
 * product name, a rounded product image and margins at the row's ends. The label's background is a
 * left-to-right gradient built from the item's color list. Cross-border goods get a leading image
 * inside the name text. Blank unit, price and name show as empty text.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.ShopMoldListEntity;
import com.zenmevio.atline.view.CenterAlignImageSpan;

import java.util.List;

public class AdapterTypeProducts extends BaseQuickAdapter<ShopMoldListEntity.ModuleListBean.DataListBean,BaseViewHolder> {

    public AdapterTypeProducts(int layoutResId, List<ShopMoldListEntity.ModuleListBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMoldListEntity.ModuleListBean.DataListBean item) {
        helper.setText(R.id.tv_pro_money_unit,StrUtil.isBlank(item.getUnit())?"":item.getUnit())
                .setText(R.id.tv_pro_money,StrUtil.isBlank(item.getPrice())?"":item.getPrice());
        TextView tv = helper.getView(R.id.tv_seckillgoods);
        Drawable firstBackground = AndroidUtil.getFirstBackground(tv);
        // The label shows only when the campaign name is non-empty; otherwise it is hidden and its
        // background is left as it was.
        if(StrUtil.isNotEmpty(item.getCampaignTypeName())){
            tv.setVisibility(View.VISIBLE);
            if (CollUtil.isNotEmpty(item.getCampaignTypeStyle())){
                if(item.getCampaignTypeStyle().size()>0){
                    // Each style entry becomes one gradient stop, left to right, so two entries
                    // give a two-color fade. Each entry must be a string that Color.parseColor
                    // accepts, such as "#FF5500", or parsing throws.
                    int[] color = new int[item.getCampaignTypeStyle().size()];
                    for(int i=0; i< item.getCampaignTypeStyle().size(); i++){
                        color[i] = Color.parseColor(item.getCampaignTypeStyle().get(i));
                    }
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,color);
                    gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    // The eight radii are corner pairs in pixels, starting at top-left and going
                    // clockwise: the top two corners are rounded by 12 and the bottom two stay
                    // square.
                    gd.setCornerRadii(new float[]{12, 12, 12, 12, 0, 0, 0 , 0});
                    tv.setBackground(gd);
                }
            } else {
                // When there is a name but no colors, the label uses the background that
                // AndroidUtil.getFirstBackground returned, which was taken before this bind
                // changed anything.
                tv.setBackground(firstBackground);
            }
            tv.setText(item.getCampaignTypeName());
        }else {
            tv.setVisibility(View.GONE);
        }

        TextView tvName = helper.getView(R.id.tv_pro_name);
        if(item.isCrossBorderGoods()){
            // The six-character "[icon]" placeholder gives the image span text to replace; the
            // space after it stays as a gap before the name.
            String str = "[icon] " + (StrUtil.isNotEmpty(item.getSpuName())?item.getSpuName(): "");
            SpannableString spanString = new SpannableString(str);
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ic_cross_goods);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            //根据要画入的行中心来对齐绘制，其实效果跟居中差不多，只不过往下偏一点
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable,1);
            // The span from 0 to 6 covers exactly "[icon]", so the drawable is drawn in its place
            // and the name text is untouched.
            spanString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.setText(spanString);
        }else {
            tvName.setText( StrUtil.isNotEmpty(item.getSpuName())?item.getSpuName(): "");
        }

        ImageUtil.showRoundImage(mContext,item.getUrl(),helper.getView(R.id.im_pro),4);
        LinearLayout ll = helper.getView(R.id.ll_moldle);
        // The first card gets a 7dp left margin and the last card a 7dp right margin, so the row
        // is inset from both screen edges. Other cards keep the params the item was inflated with.
        ViewGroup.LayoutParams layoutParams = AndroidUtil.getFirstLayoutParams(ll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(helper.getLayoutPosition()==0) {
            //第一个位置
            params.leftMargin = AndroidUtil.dp2px( 7);
            layoutParams = params;
        }
        //当前位置 = item总数-1 时
        if(getData().size() - 1 == helper.getLayoutPosition()) {
            params.rightMargin = AndroidUtil.dp2px( 7);
            layoutParams = params;
        }
        ll.setLayoutParams(layoutParams);
    }
}
