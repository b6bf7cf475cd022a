/*
 * Fills a coupon row with its title, source, validity text and status label. It registers
 * tv_status as a child click target, so the host's child-click listener receives taps on the
 * status label.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.GoodCouponsEntity;

import java.util.List;

public class AdapterGoodCoupons extends BaseQuickAdapter<GoodCouponsEntity.EnableListBean, BaseViewHolder> {

    public AdapterGoodCoupons(int layoutResId, @Nullable List<GoodCouponsEntity.EnableListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodCouponsEntity.EnableListBean item) {
        // setGone(id, visible) in this holder shows tv_vname only when the source text is
        // non-blank. The validity text falls back to "" when blank, so a recycled row never keeps
        // an earlier coupon's date.
        helper.addOnClickListener(R.id.tv_status)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_vname, item.getSourceStr())
                .setGone(R.id.tv_vname, !StrUtil.isBlank(item.getSourceStr()))
                .setText(R.id.tv_validTimeStr, StrUtil.isBlank(item.getValidTimeStr()) ? "" : item.getValidTimeStr());

        // The status label takes getStatusStr() unchanged; it is the same view registered for
        // clicks above.
        helper.setText(R.id.tv_status, item.getStatusStr());


    }
}
