/*
 * Binds one wallet flow entry inside a time group: its icon through ImageUtil, plus title, time
 * and amount text. It is the inner adapter that AdapterWalletlist creates for each group.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.other.WalletListEntity;

import java.util.List;

public class AdapterWalletSon extends BaseQuickAdapter<WalletListEntity.FlowTimeListBean.FlowListBean,BaseViewHolder> {
    public AdapterWalletSon(int layoutResId, List<WalletListEntity.FlowTimeListBean.FlowListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletListEntity.FlowTimeListBean.FlowListBean item) {
        ImageView view = helper.getView(R.id.im_icon);
        ImageUtil.showImage((FragmentActivity) mContext,item.getIcon(),view);
        // These values are set as given, with no blank check, so whatever the entry holds is
        // shown.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_time,item.getFlowTime())
                .setText(R.id.tv_money,item.getMoney());
    }
}
