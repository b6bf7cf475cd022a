/*
 * Renders the tag chips shown on a product card. Each chip is hidden when its text is blank, and
 * is colored from the tag's own text and background colors, with default colors when those are
 * blank.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.view.View;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeTabFrgEntity;
import com.zenmevio.atline.view.WithBackgroundTextView;

import java.util.List;

public class AdapterSpuTag extends BaseQuickAdapter<HomeTabFrgEntity.RecommendListBean.ProductInfoBean.TagListBean, BaseViewHolder> {

    public AdapterSpuTag(int layoutResId, List<HomeTabFrgEntity.RecommendListBean.ProductInfoBean.TagListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTabFrgEntity.RecommendListBean.ProductInfoBean.TagListBean item) {
        // Any exception is caught and printed. For example, Color.parseColor throws
        // IllegalArgumentException on a malformed color string. In that case the chip keeps
        // whatever was set before the failure, such as its text and visibility.
        try {
            WithBackgroundTextView textView = helper.getView(R.id.tv_home_tab_spu_tag_name);
            textView.setText(StrUtil.isNotBlank(item.getTagValue()) ? item.getTagValue() : "");
            // The visibility follows the same blank test as the text, so an empty chip takes no
            // space. The value is also reported to VdsAgent.
            int visibility = StrUtil.isNotBlank(item.getTagValue()) ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(textView, visibility);
            // A blank text color falls back to #FF7300, and a blank background color falls back to
            // #FFF2E4. Non-blank values go to Color.parseColor as they are.
            textView.setTextColor(Color.parseColor(StrUtil.isBlank(item.getTextColor()) ? "#FF7300" : item.getTextColor()));
            textView.setWithBackgroundColor(Color.parseColor(StrUtil.isBlank(item.getBgColor()) ? "#FFF2E4" : item.getBgColor()));
            textView.setWithRadius(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
