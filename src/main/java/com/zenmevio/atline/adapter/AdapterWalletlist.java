/*
 * Binds wallet history grouped by time: each row shows the group label and a nested vertical list
 * of that group's flows.
 */
package com.zenmevio.atline.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.other.WalletListEntity;

import java.util.List;

public class AdapterWalletlist extends BaseQuickAdapter<WalletListEntity.FlowTimeListBean,BaseViewHolder> {
    public AdapterWalletlist(int layoutResId, List<WalletListEntity.FlowTimeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletListEntity.FlowTimeListBean item) {
        helper.setText(R.id.tv_name,item.getTimeGroup());

        RecyclerView ry = helper.getView(R.id.ry_de);
        // A new layout manager and a new AdapterWalletSon are created on each bind, so a recycled
        // row always shows the current group's flows, using the item_inner layout.
        ry.setLayoutManager(new LinearLayoutManager(mContext));
        AdapterWalletSon son = new AdapterWalletSon(R.layout.item_inner,item.getFlowList());
        ry.setAdapter(son);
    }
}
