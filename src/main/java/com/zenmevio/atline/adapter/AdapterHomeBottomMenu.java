/*
 * Binds a home navigation entry: title, optional corner tag, an icon chosen by the entry's open
 * state, and side margins. The margins spread the 75dp items across five equal slots of the screen
 * width.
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
import com.zenmevio.atline.entity.res.HomeMenuList;

import java.util.List;

/**
 * 首页
 */

public class AdapterHomeBottomMenu extends BaseQuickAdapter<HomeMenuList.FunctionNavigationListBean, BaseViewHolder> {

    public AdapterHomeBottomMenu(int layoutResId, @Nullable List<HomeMenuList.FunctionNavigationListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeMenuList.FunctionNavigationListBean item) {
        // Blank titles and markers become "" so recycled rows never show stale text. tv_tag is
        // shown only when the corner marker is non-blank.
        helper.setText(R.id.tv_bn_text, (StrUtil.isNotEmpty(item.getNavigationFrontTitle())) ? item.getNavigationFrontTitle() : "")
                .setText(R.id.tv_tag, (!StrUtil.isBlank(item.getCornerMarker())) ? item.getCornerMarker() : "")
                .setGone(R.id.tv_tag, !StrUtil.isBlank(item.getCornerMarker()));
        // Only an openFlag of exactly "open" picks the normal icon; any other value picks the
        // invalid icon. A null openFlag throws NullPointerException.
        ImageUtil.showNotdImage((FragmentActivity) mContext, item.getOpenFlag().equals("open") ? item.getNavigationIcon() : item.getNavigationInvalidIcon(), (ImageView) helper.getView(R.id.iv_icon));

        LinearLayout mlayout = helper.getView(R.id.ll_m);
        int ScreenWidth = AndroidUtil.getScreenWidth((Activity) mContext);
        // Each side margin is half of what is left of one fifth of the screen after the 75dp item.
        // Example: on a 1080px screen with dp2px(75) = 200, each side gets (216 - 200) / 2 = 8px.
        // If the item is wider than a fifth, the margin goes negative.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mlayout.getLayoutParams();
        //这里用来设置每个子控件的间距
        layoutParams1.setMargins((ScreenWidth / 5 - AndroidUtil.dp2px(75)) / 2, AndroidUtil.dp2px(10), (ScreenWidth / 5 - AndroidUtil.dp2px(75)) / 2, AndroidUtil.dp2px(5));
        mlayout.setLayoutParams(layoutParams1);


    }
}
