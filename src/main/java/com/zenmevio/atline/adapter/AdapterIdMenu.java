/*
 * Holds member-info entries for a list using the row layout passed in. convert sets nothing, so
 * each row shows its layout exactly as inflated, one row per entry.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.entity.res.ResMineInfo;

import java.util.List;

public class AdapterIdMenu extends BaseQuickAdapter<ResMineInfo.MemberInfoListBean, BaseViewHolder> {
    public AdapterIdMenu(int layoutResId, @Nullable List<ResMineInfo.MemberInfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMineInfo.MemberInfoListBean data) {


    }
}
