/*
 * Renders a wrapping row of shop type labels from dictionary entries and shows one of them
 * highlighted. createView inflates each item and records its TextView in tv_maps under its
 * position; onBindView and refreshView then reach the label through that map instead of through
 * the view they are handed. A tap is forwarded to the registered listener with the tapped view and
 * position. refreshView moves the highlight by rewriting the clicked flags and restyling every
 * recorded label.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.view.AutoWrapAdapter;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResSysDict;

import java.util.List;

public class AdapterAVShopType extends AutoWrapAdapter<ResSysDict> {

    private List<ResSysDict> dataList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Labels keyed by item position; every position that is bound or refreshed must already have
     * an entry here, because a missing key yields null.
     */
    private SparseArray<TextView> tv_maps;

    public AdapterAVShopType(Context context, List<ResSysDict> dataList) {
        this.dataList = dataList;
        this.context = context;
        tv_maps = new SparseArray<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindView(View targetView, int position) {
        // A clicked value of 1 selects the btn_shape background; any other value shows the
        // transparent colour.
        tv_maps.get(position).setText(dataList.get(position).getDictValue());
        if (dataList.get(position).getClicked() == 1) {
            tv_maps.get(position).setBackgroundResource(R.drawable.btn_shape);
        } else {
            tv_maps.get(position).setBackgroundResource(R.color.trans);
        }
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener registered, a tap does nothing beyond the analytics call.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onClicked(targetView, position);
                }
            }
        });
    }

    @Override
    public View createView(Context context, final int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shop_type, null);
        TextView tv_type = inflate.findViewById(R.id.tv_type);
        tv_maps.put(position, tv_type);

        return inflate;
    }

    /**
     * Changes the given entries in place and adopts the list as the new data. Example: with three
     * entries and position 1, the clicked values become 2, 1, 2, so only label 1 gets btn_shape. A
     * position outside the list throws after every entry has already been reset to 2.
     */
    public void refreshView(List<ResSysDict> orderStatuses, int position) {
        for (ResSysDict orderStatus : orderStatuses) {
            orderStatus.setClicked(2);
        }
        orderStatuses.get(position).setClicked(1);
        this.dataList = orderStatuses;
        //刷新
        for (int i = 0; i < orderStatuses.size(); i++) {
            if (orderStatuses.get(i).getClicked() == 1) {
                tv_maps.get(i).setBackgroundResource(R.drawable.btn_shape);
            } else {
                tv_maps.get(i).setBackgroundResource(R.color.trans);
            }
        }
    }

    public interface OnItemClickListener {
        void onClicked(View targetView, int position);
    }
}
