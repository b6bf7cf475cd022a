/*
 * Binds each ResMineFastSec entry into a row whose buttons and date label depend on flagType. A
 * flagType of 1 gives a reserve-style yellow button, hides sharing and shows the end of validity.
 * Any other value gives a use-style black button, shows sharing and shows the reserve time.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMineFastSec;

import java.util.List;

public class AdapterFaseSec extends BaseQuickAdapter<ResMineFastSec.ListBean, BaseViewHolder> {
    public AdapterFaseSec(int layoutResId, @Nullable List<ResMineFastSec.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMineFastSec.ListBean item) {
        // Both buttons are registered for child clicks on every bind; the time label set here is
        // overwritten by either branch below.
        helper.addOnClickListener(R.id.tv_toshare)
                .addOnClickListener(R.id.tv_touse)
                .setText(R.id.tv_fastsec_time, "有效期至:" + item.getEndValidTime());
        // Each property touched in one branch (share visibility, button text, colour, background
        // and time label) is also set in the other, so a recycled row never keeps the previous
        // state.
        if (item.getFlagType() == 1) {
            helper.setGone(R.id.tv_toshare, false);
            helper.getView(R.id.tv_touse).setBackgroundResource(R.drawable.shape_user_noshare);
            helper.setText(R.id.tv_touse, "去预约");
            ((TextView) helper.getView(R.id.tv_touse)).setTextColor(Color.parseColor("#FFC300"));
            helper.setText(R.id.tv_fastsec_time, "有效期至:" + item.getEndValidTime());
        } else {
            helper.setText(R.id.tv_touse, "去使用");
            helper.setGone(R.id.tv_toshare, true);
            ((TextView) helper.getView(R.id.tv_touse)).setTextColor(Color.parseColor("#000000"));
            helper.setText(R.id.tv_fastsec_time, "使用日期:" + item.getReserveTime());
            helper.getView(R.id.tv_touse).setBackgroundResource(R.drawable.btn_shape);
        }
    }
}
