/*
 * Binds a product tile with current and original prices, each prefixed by the unit, plus a rounded
 * head image. Side margins center a 70dp tile within a quarter of the screen width after 24dp is
 * taken off.
 */
package com.zenmevio.atline.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeLillEntity;

import java.util.List;

public class AdapterHomeKill extends BaseQuickAdapter<HomeLillEntity.SpuListBean, BaseViewHolder> {

    public AdapterHomeKill(int layoutResId, @Nullable List<HomeLillEntity.SpuListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeLillEntity.SpuListBean item) {
        // An empty price leaves the text ""; otherwise the unit is concatenated in front. A null
        // unit becomes the text "null" under Java string concatenation.
        helper.setText(R.id.tv_lose_price, StrUtil.isNotEmpty(item.getPrice())?(item.getUnit()+item.getPrice()):"")
                .setText(R.id.tv_marke_price, StrUtil.isNotEmpty(item.getOriginPrice())?(item.getUnit()+item.getOriginPrice()):"");
        ImageView im_produce=helper.getView(R.id.im_produce);
        ImageUtil.showModleRoundImage((FragmentActivity)mContext, item.getHeadImg(),im_produce,4);
        LinearLayout ll_item_pro = helper.getView(R.id.ll_item_pro);
        int ScreenWidth = AndroidUtil.getScreenWidth((Activity) mContext);
        // Example: on a 1080px screen at density 3, (1080 - 72) / 4 = 252, and 252 - 210 = 42, so
        // each side margin is 21px. Integer division drops any remainder at each step.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_item_pro.getLayoutParams();
        //这里用来设置每个子控件的间距
        layoutParams2.setMargins((((ScreenWidth-AndroidUtil.dp2px(24))/4)-AndroidUtil.dp2px(70))/2,0,(((ScreenWidth-AndroidUtil.dp2px(24))/4)-AndroidUtil.dp2px(70))/2,0);
        ll_item_pro.setLayoutParams(layoutParams2);
    }
}
