/*
 * Shows one tab of the airport picker as a grouped, scrollable list. initData reads the flag and
 * product type from the arguments and calls getList, which posts them with the stored airport code
 * to the airport-group query. The parsed groups then feed three things: the adapter, an item
 * decoration that draws group title bars from a list of names kept in step with the groups, and
 * the side letter bar. airportsSearches is shared between the response handler and the letter
 * listener, which scrolls only once a response has filled it. initView and getList use the bound
 * fields, so onCreateView calls them only after init has been given the inflated view.
 */
package com.zenmevio.atline.page.home.airportssearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterAirportListSearch;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.NameBean;
import com.zenmevio.atline.entity.res.airport.ResAirportsSearch;
import com.zenmevio.atline.util.recycletools.AZSideBarView;
import com.zenmevio.atline.util.recycletools.ItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机场分组列表
 */

public class AirportSearchFragment extends BaseFry implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ry_airport)
    RecyclerView ryAirport;
    @BindView(R.id.bar_list)
    AZSideBarView barList;
    /**
     * Sent with the query, passed to the adapter, and appended to the key given to init, so each
     * tab gets its own key.
     */
    private String internalFlg;
    private String supportProductType;
    private AdapterAirportListSearch adapterAirportList;
    /**
     * Groups from the last non-empty response. It is null until then, and it may be empty if the
     * response parses to nothing.
     */
    private List<ResAirportsSearch> airportsSearches;

    /**
     * Both values go into the arguments bundle rather than fields, so they are still there when
     * the system recreates the fragment. onCreateView and initData read them back from there.
     */
    public static AirportSearchFragment newInstance(String internalFlg, String productType) {
        Bundle args = new Bundle();
        args.putString("internalFlg", internalFlg);
        args.putString("supportProductType",productType);
        AirportSearchFragment fragment = new AirportSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_airorts, container, false);
        // The key passed to init is a fixed prefix followed by the flag, for example the prefix
        // plus the domestic flag for the first tab.
        init(this, inflate, "ariportList" + getArguments().getString("internalFlg"));
        initView();
        initData();
        return inflate;
    }

    private void initData() {
        // These fields must be set before getList runs, because the query map and the adapter read
        // them.
        internalFlg = getArguments().getString("internalFlg");
        supportProductType=getArguments().getString("supportProductType");
        getList();

    }

    private void initView() {
        // The bar reports a letter as the finger moves over it. The list then jumps to the first
        // group matching that letter.
        barList.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                LogUtil.e("letter=" + letter);
                // Letters are ignored until a non-empty response arrives, since getItemP indexes
                // into this list. The scroll below uses offset 0, so the matching row is pinned to
                // the top edge.
                if (airportsSearches != null && airportsSearches.size() > 0) {
                    int i = getItemP(letter);
                    ((LinearLayoutManager) ryAirport.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                }

            }
        });
    }

    /**
     * Returns the first index whose group title contains the letter, or 0 when none matches. With
     * titles A, B, B and letter B it returns 1. Null titles are skipped.
     */
    private int getItemP(String letter) {
        int p = 0;
        for (int i = 0; i < airportsSearches.size(); i++) {
            String groupTitle = airportsSearches.get(i).getGroupTitle();
            if (groupTitle != null && groupTitle.contains(letter)) {
                p = i;
                break;
            }
        }
        return p;
    }

    private void getList() {
        LogUtil.e("internalFlg=" + internalFlg);
        Map<String, Object> map = new HashMap<>();
        map.put("internalFlg", internalFlg);
        // Falls back to PVG when no airport code has been stored.
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        map.put("supportProductType",supportProductType);
        // The loading indicator shows before sending, and onAfter hides it again.
        showLongding(false);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryAirPortGroup)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body, or a body that parses to no groups, returns here. The bar
                        // stays hidden, and no adapter or footer is set.
                        if (StrUtil.isEmpty(response)) {
                            return;
                        }
                        airportsSearches = JsonUtil.json2List(response, ResAirportsSearch.class);
                        if (CollUtil.isEmpty(airportsSearches)) {
                            return;
                        }
                        // The bar is shown only when at least one group has a non-blank index. It
                        // receives the same filtered letters, for example [A, B] from indexes A,
                        // blank, B.
                        if (getFilterD(airportsSearches).size() > 0) {
                            barList.setVisibility(View.VISIBLE);
                            // Tells the analytics agent about the visibility change, next to the
                            // real change above.
                            VdsAgent.onSetViewVisibility((View) barList, View.VISIBLE);
                            barList.setFilteData(getFilterD(airportsSearches));
                        }
                        // Must be a LinearLayoutManager, because the letter listener casts it to
                        // call scrollToPositionWithOffset.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        ryAirport.setLayoutManager(linearLayoutManager);
                        // dataList holds one group name for each entry, so positions stay aligned
                        // with the adapter. Entries with blank titles get no name and no title bar.
                        List<NameBean> dataList = new ArrayList<>();
                        for (int i = 0; i < airportsSearches.size(); i++) {
                            if (StrUtil.isBlank(airportsSearches.get(i).getGroupTitle())) {
                                dataList.add(new NameBean());
                                continue;
                            }
                            NameBean nameBean = new NameBean();
                            nameBean.setName(StrUtil.isBlank(airportsSearches.get(i).getGroupTitle()) ? "" : airportsSearches.get(i).getGroupTitle());
                            dataList.add(nameBean);
                        }
                        // The decoration reads names by adapter position. Titles A, A, B give
                        // group ids A, A, B. The footer row, whose position equals
                        // dataList.size(), and any null name both map to "-1".
                        ryAirport.addItemDecoration(new ItemDecoration(dataList, getActivity(), new ItemDecoration.DecorationCallback() {
                            @Override
                            public String getGroupId(int position) {
                                //获取组名，用于判断是否是同一组  
                                if (position < dataList.size()) {
                                    String name = dataList.get(position).getName();
                                    if (name != null) {
                                        return dataList.get(position).getName();
                                    }
                                }
                                return "-1";
                            }

                            @Override
                            public String getGroupFirstLine(int position) {
                                // Returns the name shown in the title bar for this position, or
                                // empty text when the name is null.
                                String name = dataList.get(position).getName();
                                if (name != null) {
                                    return dataList.get(position).getName();
                                } else {
                                    return "";
                                }
                            }
                        }));
                        // The adapter is given the same list that getItemP searches, so letter
                        // positions match rows.
                        adapterAirportList = new AdapterAirportListSearch(R.layout.item_search_p, airportsSearches, internalFlg,supportProductType);
                        ryAirport.setAdapter(adapterAirportList);
                        if (airportsSearches.size() > 0) {

                            // Existing footers are removed first, so only one "no more" footer is
                            // ever attached.
                            adapterAirportList.removeAllFooterView();
                            View head = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more, null);
                            adapterAirportList.addFooterView(head);
                        }
                    }
                }).send();
    }

    /**
     * Collects each non-blank index in list order and keeps duplicates. For example, indexes A, A,
     * blank, B give [A, A, B].
     */
    private List<String> getFilterD(List<ResAirportsSearch> list) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (StrUtil.isBlank(list.get(i).getIndex())) {
                continue;
            }
            strings.add(list.get(i).getIndex());

        }
        return strings;
    }

    /**
     * Any item click closes the host activity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getActivity().finish();

    }
}
