/*
 * Lists airport menu groups, each row showing a title and a four-column grid of that group's
 * icons. Rows are inflated from item_airport_list, and ContentViewHolder binds their views through
 * ButterKnife. Every bind builds a new GridLayoutManager and AdapterAirportMenuIcon for the nested
 * RecyclerView, so a recycled row shows the icons of the group it is now bound to.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmevio.atlib.adapter.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.airport.ResAirportMenuList;

import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder back to
 * ContentViewHolder.
 */
public class AdapterAirportMenu extends RecyclerView.Adapter {

    private Context mContext;
    private List<ResAirportMenuList> dataList;

    public AdapterAirportMenu(Context context, List<ResAirportMenuList> resAirportMenuLists) {
        this.mContext = context;
        this.dataList = resAirportMenuLists;
    }

    /**
     * Swaps the list reference and rebinds every row, which also rebuilds every nested grid.
     */
    public void setDataList(List<ResAirportMenuList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_airport_list, parent, false);
        return new ContentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder) holder).tv_menu.setText(dataList.get(position).getItemTitle());
        // Sets four icons per grid row; this span affects only the nested grid.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4);
        ((ContentViewHolder) holder).ry_menu.setLayoutManager(gridLayoutManager1);
        AdapterAirportMenuIcon airportMenuIconAdapter = new AdapterAirportMenuIcon(mContext, dataList.get(position).getIconList());
        ((ContentViewHolder) holder).ry_menu.setAdapter(airportMenuIconAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so both the constructor and setDataList need a non-null
        // list.
        return dataList.size();
    }


    class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.ry_menu)
        RecyclerView ry_menu;
        @BindView(R.id.tv_menu)
        TextView tv_menu;

        ContentViewHolder(View inflater) {
            super(inflater);
            ButterKnife.bind(this, inflater);
        }
    }
}
