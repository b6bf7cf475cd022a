package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMineInfo;

import java.util.List;

/**
 * Banner cards with a title, a description and a round icon image.
 */
public class AdapterMineMiddleMenu extends BaseQuickAdapter<ResMineInfo.BannerItemsBean, BaseViewHolder> {
    public AdapterMineMiddleMenu(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMineInfo.BannerItemsBean item) {
        helper.setText(R.id.tv_super_name, item.getTitle())
                .setText(R.id.tv_super_content, item.getDesc());
        ImageView imageView = helper.getView(R.id.iv_super_card);
        ImageUtil.showRoundImage(mContext, item.getIcon(), imageView);

        // The view with id view is hidden only for layout position 1. Other positions show it again,
        // so a recycled holder does not keep it hidden.
        if (helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }
    }
}
