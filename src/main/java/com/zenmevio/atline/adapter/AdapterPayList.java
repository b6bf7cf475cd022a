/*
 * Lists payment methods, one row each, showing name and icon. An optional activity label and a
 * notice text are shown only when the item carries them. Selection is shown through a checkbox
 * image that reflects the item's select flag.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.PayListEntity;

import java.util.List;

public class AdapterPayList extends BaseQuickAdapter<PayListEntity, BaseViewHolder> {
    private Context context;

    public AdapterPayList(int layoutResId, @Nullable List<PayListEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListEntity item) {
        helper.setText(R.id.tv_payname, item.getPayTypeName());
        ImageView imageView = helper.getView(R.id.iv_wx);
        // The cast requires the context passed in to be a FragmentActivity.
        ImageUtil.showImage((FragmentActivity) context, item.getIcon(), imageView);
        ImageView checkBox = helper.getView(R.id.iv_wx_cb);

        // The activity label is visible only when non-blank, and it is made clickable.
        helper.setGone(R.id.tv_activityName, !StrUtil.isBlank(item.getActivityName()));
        helper.setText(R.id.tv_activityName, StrUtil.isBlank(item.getActivityName()) ? "" : item.getActivityName())
                .addOnClickListener(R.id.tv_activityName);
                // The checkbox image follows isSelect on every bind, so changing the flag and
                // refreshing the row updates it.
                if (item.isSelect()) {
                    checkBox.setImageResource(R.mipmap.ic_cb_checked);
                } else {
                    checkBox.setImageResource(R.mipmap.ic_cb_uncheck);
                }
        // A non-blank operation text shows the notice and hides the checkbox, so a row shows one
        // or the other, never both.
        helper.setGone(R.id.tv_notice, !StrUtil.isBlank(item.getOperationText()));
        checkBox.setVisibility(StrUtil.isBlank(item.getOperationText()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_notice, !StrUtil.isBlank(item.getOperationText()) ? item.getOperationText() : "").addOnClickListener(R.id.tv_notice);

    }
}
