/*
 * Binds the cashier's payment-method rows from PayListEntity: the method name, its icon, an
 * optional activity label, and either a selection check mark or a notice text. Taps on the
 * activity label and on the notice are registered as child clicks, so they go to the adapter's
 * child click listener rather than the row click.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.PayListEntity;

import java.util.List;

/**
 * 描述:    收银台支付列表适配器
 */

public class AdapterCashPayList extends BaseQuickAdapter<PayListEntity, BaseViewHolder> {

    private Context context;
    /**
     * This separate context, not mContext, is what image loading uses, and it must be a
     * FragmentActivity.
     */
    public AdapterCashPayList(int layoutResId, @Nullable List<PayListEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayListEntity item) {
        helper.setText(R.id.tv_payname,item.getPayTypeName());
        ImageView iv_wx = helper.getView(R.id.iv_wx);
        ImageUtil.showImage((FragmentActivity) context, item.getIcon(), iv_wx);
        ImageView cb_wx = helper.getView(R.id.iv_wx_cb);

        helper.setGone(R.id.tv_activityName,!(StrUtil.isBlank(item.getActivityName())));
        helper.setText(R.id.tv_activityName, StrUtil.isBlank(item.getActivityName())?"":item.getActivityName());
        helper.addOnClickListener(R.id.tv_activityName);

        // isSelect only picks the check image; whichever code updates the list decides which entry
        // is selected.
        if(item.isSelect()){
            cb_wx.setImageResource(R.mipmap.ic_cb_checked);
        }else {
            cb_wx.setImageResource(R.mipmap.ic_cb_uncheck);
        }

        helper.setGone(R.id.tv_notice,!(StrUtil.isBlank(item.getOperationText())));
        // The notice and the check mark exclude each other. Any non-blank operation text shows
        // tv_notice and hides the check mark, while blank text hides the notice and shows the
        // check mark.
        cb_wx.setVisibility(StrUtil.isBlank(item.getOperationText())?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_notice, !StrUtil.isBlank(item.getOperationText()) ?item.getOperationText():"");
        helper.addOnClickListener(R.id.tv_notice);
    }
}
