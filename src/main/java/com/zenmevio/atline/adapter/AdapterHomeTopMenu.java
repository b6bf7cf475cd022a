/*
 * Fills each top-menu cell with a navigation entry's front title, an optional corner marker and an
 * icon. A blank title or marker becomes empty text, and the marker view is hidden when the marker
 * is blank.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeMenuList;

import java.util.List;

public class AdapterHomeTopMenu extends BaseQuickAdapter<HomeMenuList.NavigationListBean, BaseViewHolder> {
    public AdapterHomeTopMenu(int layoutResId, List<HomeMenuList.NavigationListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenuList.NavigationListBean navigationListBean) {
        baseViewHolder
                .setText(R.id.tv_bn_text, StrUtil.isBlank(navigationListBean.getNavigationFrontTitle()) ? "" : navigationListBean.getNavigationFrontTitle())
                .setText(R.id.tv_tag,  !StrUtil.isBlank(navigationListBean.getCornerMarker()) ? navigationListBean.getCornerMarker() : "")
                .setGone(R.id.tv_tag, !StrUtil.isBlank(navigationListBean.getCornerMarker()));

        ImageView view = baseViewHolder.getView(R.id.iv_icon);

        // The normal icon is used when the open flag equals "open" or no invalid icon is set;
        // otherwise the invalid icon is loaded. For example, flag "closed" with an invalid icon
        // URL set shows that URL.
        ImageUtil.  showNotdImage((FragmentActivity) mContext,navigationListBean.getOpenFlag().equals("open")|| StrUtil.isBlank(navigationListBean.getNavigationInvalidIcon())?navigationListBean.getNavigationIcon():navigationListBean.getNavigationInvalidIcon(),view);


    }
}
