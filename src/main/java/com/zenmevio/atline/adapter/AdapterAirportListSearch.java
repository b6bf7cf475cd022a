/*
 * Renders the sections of an airport picker. Each ResAirportsSearch item becomes one nested grid
 * or list, chosen by the text of its index. An index containing "当前" shows a three-column history
 * grid, and binding that section merges its first airport into the recent list kept in SpUtil
 * under his_airports. An index containing "热门" shows a three-column grid of the section's
 * airports, and any other index shows a vertical list. Tapping an airport in any child adapter
 * runs saveAirportData, which writes selection keys to SpUtil, posts the airport on the event bus
 * and finishes the hosting Activity.
 */
package com.zenmevio.atline.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.airport.ResAirportsSearch;

import java.util.ArrayList;
import java.util.List;

public class AdapterAirportListSearch extends BaseQuickAdapter<ResAirportsSearch, BaseViewHolder> {
    /**
     * Passed on to the hot and plain child adapters.
     */
    private String internalFlg;
    /**
     * Whether this is blank decides the flag that saveAirportData stamps on the chosen airport.
     */
    private String supportProductType;

    public AdapterAirportListSearch(int layoutResId, @Nullable List<ResAirportsSearch> data, String temInternalFlg, String supportProductType) {
        super(layoutResId, data);
        this.internalFlg = temInternalFlg;
        this.supportProductType = supportProductType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ResAirportsSearch item) {
        RecyclerView ryHotChild = helper.getView(R.id.ry_hot_child);
        RecyclerView ryChild = helper.getView(R.id.ry_child);
        RecyclerView ryHisChild = helper.getView(R.id.ry_his_child);
        // Items with a null or blank index get no child setup, so a recycled row keeps whatever
        // visibility and adapters it last had.
        if (item.getIndex() != null && !StrUtil.isBlank(item.getIndex())) {
            if (item.getIndex().contains("当前")) {
                // Each setVisibility is paired with a VdsAgent call so the GrowingIO agent records
                // the change.
                ryHotChild.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryHotChild, View.GONE);
                ryChild.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryChild, View.GONE);
                ryHisChild.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ryHisChild, View.VISIBLE);
                helper.setGone(R.id.rl_ok, false);
                //默认数据
                ResAirport airport = item.getAirPortItemResDTOList().get(0);
                LogUtil.e("D=" + airport.toString());

                List<ResAirport> airportList = new ArrayList<>();

                // An empty result from the stored JSON is replaced by a fresh list, so the merge
                // below always has a list to work on.
                String json = SpUtil.get("his_airports", "");
                List<ResAirport> airportList2 = JsonUtil.json2List(json, ResAirport.class);
                if (CollUtil.isEmpty(airportList2)) {
                    airportList = new ArrayList<>();
                } else {
                    airportList = airportList2;
                }
                boolean isRepeat = false;
                int index = 0;

                if (CollUtil.isNotEmpty(airportList)) {
                    // If several stored entries share the code, index ends at the last match and
                    // only that entry is removed; entries with an empty code never match.
                    for (int i = 0; i < airportList.size(); i++) {
                        if (StrUtil.isNotEmpty(airportList.get(i).getAirportCode()) && airportList.get(i).getAirportCode().equals(airport.getAirportCode())) {
                            // 当前数据重复
                            isRepeat = true;
                            index = i;
                        }
                    }
                }
                if (isRepeat) {
                    airportList.remove(index);
                }
                // The current airport is inserted at the front, so the newest entry comes first.
                airportList.add(0, airport);

                // Caps the history at six entries. Example: six stored entries with no match grow
                // to seven, and the oldest, seventh one is cut off. If the match is at index 3,
                // that entry is removed first, leaving six in total.
                List<ResAirport> subList = airportList.subList(0, airportList.size() <= 6 ? airportList.size() : 6);

                LogUtil.e("D=list" + subList.size());
                ryHisChild.setLayoutManager(new GridLayoutManager(mContext, 3));
                AdapterHisAirportChilds adapterHotAirportChilds = new AdapterHisAirportChilds(R.layout.his_airports, subList);
                ryHisChild.setAdapter(adapterHotAirportChilds);
                adapterHotAirportChilds.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ResAirport item = (ResAirport) adapterHotAirportChilds.getData().get(position);
                        saveAirportData(item);
                    }
                });

                // Writes the capped list back, so every bind of this section rewrites the stored
                // history.
                SpUtil.put("his_airports", JsonUtil.toJson(subList));
            } else if (item.getIndex().contains("热门")) {
                LogUtil.e("D=22222222222");
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                ryHotChild.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ryHotChild, View.VISIBLE);
                ryChild.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryChild, View.GONE);
                ryHisChild.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryHisChild, View.GONE);
                helper.setGone(R.id.rl_ok, false);
                ryHotChild.setLayoutManager(manager);
                // Hot and plain sections hand the section's own airport list to their child
                // adapters and leave the stored history untouched.
                AdapterHotAirportChilds adapterHotAirportChilds = new AdapterHotAirportChilds(R.layout.item_hot_airport, item.getAirPortItemResDTOList(), internalFlg);
                ryHotChild.setAdapter(adapterHotAirportChilds);
                adapterHotAirportChilds.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ResAirport item = (ResAirport) adapterHotAirportChilds.getData().get(position);
                        saveAirportData(item);
                    }
                });
            } else {
                LogUtil.e("D=333333333333");
                ryChild.setLayoutManager(new LinearLayoutManager(mContext));
                ryChild.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ryChild, View.VISIBLE);
                ryHotChild.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryHotChild, View.GONE);
                ryHisChild.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryHisChild, View.GONE);
                helper.setGone(R.id.rl_ok, false);
                AdapterAirportChilds adapterAirportList = new AdapterAirportChilds(R.layout.item_airport, item.getAirPortItemResDTOList(), internalFlg);
                ryChild.setAdapter(adapterAirportList);
                adapterAirportList.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ResAirport item = (ResAirport) adapterAirportList.getData().get(position);
                        saveAirportData(item);
                    }
                });
            }
        }

    }

    /**
     * Does nothing for a null item. The cityId is written as a string, so a missing id becomes the
     * text "null".
     */
    private void saveAirportData(ResAirport item) {
        if (item == null) return;
        SpUtil.put("73", item.getCityId() + "");
        // The English name is stored only when the item's flag is non-empty and not "D"; otherwise
        // an empty string is stored.
        SpUtil.put("default_airport_name", StrUtil.isEmpty(item.getInternalFlg()) || item.getInternalFlg().equals("D") ? "" : item.getEname());
        // A blank supportProductType stamps flag 0 and anything else stamps 1, before the item is
        // posted.
        if (StrUtil.isBlank(supportProductType)) {
            item.setFlag(0);
        } else {
            item.setFlag(1);
        }

        String json = SpUtil.get("his_airports", "");
        List<ResAirport> airportList2 = JsonUtil.json2List(json, ResAirport.class);
        List<ResAirport> airportList = airportList2;
        if (CollUtil.isEmpty(airportList2)) {
            airportList = new ArrayList<>();
        }
        boolean isRepeat = false;
        int index = 0;

        // Same duplicate rule as in convert: only the last entry with an equal code is removed.
        // Here the item is then appended at the end rather than inserted at the front.
        for (int i = 0; i < airportList.size(); i++) {
            if (airportList.get(i).getAirportCode().equals(item.getAirportCode())) {
                // 当前数据重复
                isRepeat = true;
                index = i;
            }
        }

        if (isRepeat) {
            airportList.remove(index);
        }
        airportList.add(item);
        // Subscribers receive the flagged item. The cast that follows requires mContext to be an
        // Activity, and finishing it closes the screen that hosts this adapter.
        EventBusUtil.post(item);
        ((Activity) mContext).finish();
    }
}
