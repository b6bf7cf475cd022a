/*
 * Shows each promotion of a nested row as a single rounded image. It serves as the child list
 * inside the grid rows built by AdapterShopEleven, which handles the clicks.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.online.OnlineSourseEntity;

import java.util.List;

public class AdapterShopElevenChild extends BaseQuickAdapter<OnlineSourseEntity.MallPromotionResDTOListBean, BaseViewHolder> {

    public AdapterShopElevenChild(int layoutResId, List<OnlineSourseEntity.MallPromotionResDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineSourseEntity.MallPromotionResDTOListBean item) {
        ImageView iv_icon = helper.getView(R.id.im_shop_eleven_icon);
        // Only the image URL is taken from the item, and no text is bound.
        ImageUtil.showModleRoundImage(mContext, item.getImg(), iv_icon, 3);
    }

}
