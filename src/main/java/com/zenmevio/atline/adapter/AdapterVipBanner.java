/*
 * Shows one banner image for each item in the user's VIP banner list, loading each icon into
 * im_vip through ImageUtil.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.newinfo.ResUserInfo;

import java.util.List;

public class AdapterVipBanner extends BaseQuickAdapter<ResUserInfo.BannerItemsBean,BaseViewHolder> {
    public AdapterVipBanner(int layoutResId, List<ResUserInfo.BannerItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResUserInfo.BannerItemsBean item) {
        ImageView view = helper.getView(R.id.im_vip);
        // The cast requires the list's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        ImageUtil.showVipBannerImage((FragmentActivity) mContext,item.getIcon(),view);
    }
}
