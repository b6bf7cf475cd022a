/*
 * Binds one menu entry of the shop home page: a name label and an icon loaded from the item's
 * image URL.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.online.OnlineSourseEntity;

import java.util.List;

public class AdapterShopHomeMenu extends BaseQuickAdapter<OnlineSourseEntity.MallPromotionResDTOListBean, BaseViewHolder> {

    public AdapterShopHomeMenu(int layoutResId, List<OnlineSourseEntity.MallPromotionResDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineSourseEntity.MallPromotionResDTOListBean item) {

        TextView tv_text = helper.getView(R.id.tv_text);
        // A blank name is shown as empty text, so the previous row's value is not left behind.
        tv_text.setText(StrUtil.isBlank(item.getName()) ? "" : item.getName());

        //图标
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The icon loader takes a FragmentActivity, so the adapter's context must be one, or the
        // cast throws ClassCastException.
        ImageUtil.showNotdImage((FragmentActivity) mContext, item.getImg(), iv_icon);
    }

}
