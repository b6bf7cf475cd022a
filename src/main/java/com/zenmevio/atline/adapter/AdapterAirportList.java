/*
 * Shows a flat RecyclerView list of airports, each row carrying the airport name and its code, and
 * reports taps by position to an OnRyClickListener. Rows are inflated from item_airport, and
 * ContentViewHolder binds their TextViews through ButterKnife. setDataList swaps the backing list
 * and rebinds every row.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.adapter.BaseViewHolder;
import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.List;

public class AdapterAirportList extends RecyclerView.Adapter<AdapterAirportList.ContentViewHolder> {

    private Context mContext;
    private List<ResAirport> dataList;
    private OnRyClickListener onRyClickListener;

    /**
     * Keeps the passed reference rather than a copy, so later changes to that list appear on the
     * next bind.
     */
    public void setDataList(List<ResAirport> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public AdapterAirportList(Context mContext, List<ResAirport> ticketResponseList, OnRyClickListener onRyClickListener) {
        this.onRyClickListener = onRyClickListener;
        this.mContext = mContext;
        this.dataList = ticketResponseList;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the parent here.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_airport, parent, false);
        return new ContentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, final int position) {
        holder.tv_airport.setText(dataList.get(position).getAirportName());
        holder.tv_airport_code.setText(dataList.get(position).getAirportCode());

        // The listener receives the position captured when the row was bound; a null listener
        // makes taps no-ops apart from the analytics call.
        holder.view.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            if (null != onRyClickListener) {
                onRyClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because both counting and binding dereference it directly.
        return dataList.size();
    }


    class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_airport)
        TextView tv_airport;
        @BindView(R.id.tv_airport_code)
        TextView tv_airport_code;

        ContentViewHolder(View inflater) {
            super(inflater);
            ButterKnife.bind(this, inflater);
        }
    }
}
