/*
 * Binds a navigation entry's name into tv_text and loads its icon into iv_icon, with no margin
 * adjustment.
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
import com.zenmevio.atline.entity.res.ResMenu;

import java.util.List;

public class AdapterHomeMenu2 extends BaseQuickAdapter<ResMenu.NavigationsBean, BaseViewHolder> {

    public AdapterHomeMenu2(int layoutResId, @Nullable List<ResMenu.NavigationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResMenu.NavigationsBean item) {
        helper.setText(R.id.tv_text, item.getNavigationName());
        // mContext must be a FragmentActivity, or the cast throws ClassCastException.
        ImageUtil.showImage((FragmentActivity) mContext, item.getNavigationIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
