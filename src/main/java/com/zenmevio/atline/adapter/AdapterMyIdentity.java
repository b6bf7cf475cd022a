/*
 * Shows the banner image of each identity the user holds as a rounded picture in the row's
 * background view. The layout and the data list are passed in by the caller.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResUserAuthEtity;

import java.util.List;

public class AdapterMyIdentity extends BaseQuickAdapter<ResUserAuthEtity.UserAuthListBean, BaseViewHolder> {
    public AdapterMyIdentity(int layoutResId, @Nullable List<ResUserAuthEtity.UserAuthListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResUserAuthEtity.UserAuthListBean item) {
        ImageView imageView = helper.getView(R.id.im_bg);
        // The radius argument is 8. mContext must be a FragmentActivity, because the image helper
        // is called with that cast.
        ImageUtil.showRoundImage((FragmentActivity) mContext,item.getAuthBanner(),imageView,8);
    }
}
