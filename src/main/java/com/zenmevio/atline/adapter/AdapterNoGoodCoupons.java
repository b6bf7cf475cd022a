/*
 * Lists coupons that cannot be used. Each row shows the title, the validity text, a stamp image
 * chosen by status, and a status button whose taps go to the adapter's child-click listener.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.GoodCouponsEntity;

import java.util.List;

public class AdapterNoGoodCoupons extends BaseQuickAdapter<GoodCouponsEntity.DisableListBean, BaseViewHolder> {


    public AdapterNoGoodCoupons(int layoutResId, @Nullable List<GoodCouponsEntity.DisableListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodCouponsEntity.DisableListBean item) {
        helper.addOnClickListener(R.id.tv_over_status)
        .setText(R.id.tv_title, item.getTitle())
        .setText(R.id.tv_validTimeStr, StrUtil.isBlank(item.getValidTimeStr()) ? "" : item.getValidTimeStr());
        ImageView imageView = helper.getView(R.id.im_nodate);
        // Status 2 shows the expired stamp together with the status button. Status 3 shows the
        // other stamp and hides the button. Any other status leaves the recycled row's stamp and
        // button as they were.
        if(item.getStatus()==2){/*过期*/
            imageView.setImageResource(R.mipmap.ic_no_useless);
            helper.setGone(R.id.tv_over_status,true);
        }else if(item.getStatus()==3){/*使用*/
            imageView.setImageResource(R.mipmap.ic_nodate);
            helper.setGone(R.id.tv_over_status,false);
        }
    }
}
