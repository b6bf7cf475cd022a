/*
 * Binds the items of a horizontal promotion strip. Each item shows a name, with blank names shown
 * as empty, and a rounded image. Its outer margins depend on where the item sits in the strip.
 */
package com.zenmevio.atline.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.online.OnlineSourseEntity;

import java.util.List;

public class AdapterShopTen extends BaseQuickAdapter<OnlineSourseEntity.MallPromotionResDTOListBean, BaseViewHolder> {
    public AdapterShopTen(int layoutResId, List<OnlineSourseEntity.MallPromotionResDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineSourseEntity.MallPromotionResDTOListBean item) {
        helper.setText(R.id.tv_shop_ten_name, StrUtil.isBlank(item.getName()) ? "" : item.getName());
        ImageView iv_image =  helper.getView(R.id.im_shop_tenitem);
        ImageUtil.showModleRoundImage(mContext, item.getImg(), iv_image, 4);
        LinearLayout ll_parent =  helper.getView(R.id.ll_shop_tenparent);
        // Edge items get a 10dp margin on the outer side and 4dp inside. Middle items get the
        // margins the item was inflated with.
        ll_parent.setLayoutParams(AndroidUtil.getFirstLayoutParams(ll_parent));
        // getLayoutPosition gives the holder's current position in the layout. Position 0 gets
        // 10dp on the left and 4dp on the right.
        if (helper.getLayoutPosition() == 0){

            // The new WRAP_CONTENT params replace the existing ones completely, including any
            // width or height set earlier.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(AndroidUtil.dp2px(10), 0, AndroidUtil.dp2px(4), 0);
            ll_parent.setLayoutParams(layoutParams);

        }
        // The last item gets 4dp on the left and 10dp on the right. With a single item, both
        // checks match and this one runs second, so its margins win: 4dp left, 10dp right.
        if (getData().size() - 1 == helper.getLayoutPosition()){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(AndroidUtil.dp2px(4), 0, AndroidUtil.dp2px(10), 0);
            ll_parent.setLayoutParams(layoutParams);
        }

    }
}
