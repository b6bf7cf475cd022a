/*
 * Shows expired or unusable fast-pass entries with share and use buttons, each entry's expiry
 * date, and a status stamp image. Taps on the buttons go to the adapter's child-click listener.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMineFastSec;

import java.util.Date;
import java.util.List;

public class AdapterNoFastSec extends BaseQuickAdapter<ResMineFastSec.ListBean, BaseViewHolder> {
    public AdapterNoFastSec(int layoutResId, @Nullable List<ResMineFastSec.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResMineFastSec.ListBean item) {
        // endValidTime must be a decimal string of epoch milliseconds. It is formatted with dots,
        // so a value of "0" shows as 1970.01.01 in UTC.
        helper.addOnClickListener(R.id.tv_toshare)
        .addOnClickListener(R.id.tv_touse)
        /*到期时间*/
        .setText(R.id.tv_fastsec_time,"有效期至:"+DateUtil.format(new Date(Long.parseLong(item.getEndValidTime())), "yyyy.MM.dd"));
        /*2过期  其他不可用*/
        ImageView ima = helper.getView(R.id.in_flag);
        // Status 2 selects the expired stamp, and every other status selects the second stamp
        // image.
        if(item.getStatus()==2){/*已过期*/
            ima.setImageResource(R.mipmap.ic_no_useless);
        }else{
            ima.setImageResource(R.mipmap.ic_nodate);
        }
    }
}
