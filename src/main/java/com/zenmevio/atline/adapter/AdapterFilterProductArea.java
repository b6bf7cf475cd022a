/*
 * Lists ResProductFilter entries as toggleable chips. Each tap flips that entry's isClick flag and
 * redraws the whole list, so the list itself holds the selection state. The list passed in is kept
 * by reference, so the caller can later read the chosen flags from it; setDataList swaps in
 * another list and refreshes.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.adapter.BaseViewHolder;
import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductFilter;

import java.util.List;

public class AdapterFilterProductArea extends RecyclerView.Adapter<AdapterFilterProductArea.ContentViewHolder> {

    private Context mContext;
    private List<ResProductFilter> dataList;
    private OnRyClickListener onRyClickListener;

    public AdapterFilterProductArea(Context context, List<ResProductFilter> dataList, OnRyClickListener onRyClickListener) {
        this.onRyClickListener = onRyClickListener;
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setDataList(List<ResProductFilter> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_product_area, parent, false);
        return new ContentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        // Checked chips get the checked shape and yellow text, and others get the plain shape and
        // dark text; both branches set both properties, so recycled holders are reset.
        holder.tv_name.setText(dataList.get(position).getFilterName());
        if (dataList.get(position).isClick()) {
            holder.tv_name.setBackgroundResource(R.drawable.shape_pop_area_checked);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_yellow_ffc300));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.shape_pop_area);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black222));
        }
        // A new listener replaces the old one on each bind and captures the position given at bind
        // time; notifyDataSetChanged rebinds all rows, which renews that capture.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dataList.get(position).setClick(!dataList.get(position).isClick());
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    class ContentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        ContentViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tv_name through the matching _ViewBinding class; it must run
            // here, before onBindViewHolder reads the field.
            ButterKnife.bind(this, itemView);
        }
    }

}
