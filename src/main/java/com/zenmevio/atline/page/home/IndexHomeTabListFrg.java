/*
 * Shows one category tab of the home recommendation feed as a two-column staggered grid that loads
 * more pages as the user scrolls. The category comes from the fragment arguments and is sent
 * together with the saved airport code to the recommend-list API in pages of 10. EventBus events
 * can reload the tab or scroll it to the top. Tapping an item records an analytics event for its
 * content type and then opens that item's jump URL.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterHomeTabPro;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.event.EvenHomeToTop;
import com.zenmevio.atline.entity.event.EventShopList;
import com.zenmevio.atline.entity.res.HomeTabFrgEntity;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐 首页 Tab 列表页面
 */
public class IndexHomeTabListFrg extends BaseFry implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_shop_list)
    RecyclerView ry_shop_list;
    private AdapterHomeTabPro adapterHomeTabPro;
    private int pageIndex = 1;
    /**
     * Replaced in initView by the value stored in the arguments by newInstance.
     */
    private String categoryType = "-1";
    int totalPages;

    /**
     * Kept public and empty so the framework can recreate the fragment; the arguments carry its
     * state instead.
     */
    public IndexHomeTabListFrg() {
    }

    /**
     * Storing categoryType in the arguments Bundle keeps it when the fragment is recreated.
     */
    public static IndexHomeTabListFrg newInstance(String categoryType) {
        Bundle nArguments = new Bundle();
        nArguments.putString("categoryType", categoryType);
        IndexHomeTabListFrg fragment = new IndexHomeTabListFrg();
        fragment.setArguments(nArguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_tab_public, container, false);
        // initView must run before initData because getShopList needs the adapter and ry_shop_list
        // that initView sets up.
        init(this, view, "IndexHomeTabListFrg");
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onDestroy, so events arrive from the first
        // resume until the fragment is destroyed.
        EventBusUtil.register(this);
    }

    private void initView() {
        categoryType = getArguments().getString("categoryType");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ry_shop_list.setLayoutManager(manager);
        // Makes the manager work out again which column each item goes in.
        manager.invalidateSpanAssignments();
        adapterHomeTabPro = new AdapterHomeTabPro(new ArrayList<>());
        ry_shop_list.setAdapter(adapterHomeTabPro);
        adapterHomeTabPro.setOnItemClickListener(this);
        adapterHomeTabPro.setOnLoadMoreListener(this, ry_shop_list);
    }

    private void initData() {
        getShopList(false);
    }

    /**
     * Fetches one page of the feed for categoryType; a first-page load that returns nothing shows
     * a tappable empty view, while a failed load-more leaves the list alone.
     */
    private void getShopList(boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        // Falls back to "PVG" when no airport code is saved.
        params.put("airportCode", StrUtil.isBlank(SpUtil.get("airportCode")) ? "PVG" : SpUtil.get("airportCode"));
        params.put("pageCount", 10);
        // Example: once page 2 is loaded, load-more requests 3; any other call requests 1.
        params.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        params.put("categoryType", categoryType);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getHomeRecommendList))
                .setObj(params)
                .setCallback(new AdapterCallback(adapterHomeTabPro, getActivity(), this, true, ry_shop_list) {
                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            if (!isLoadMore) {
                                // The response may arrive after the fragment has left its
                                // activity, and the empty view needs an activity to be built.
                                if (getActivity() != null) {
                                    adapterHomeTabPro.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                    adapterHomeTabPro.getEmptyView().setOnClickListener(IndexHomeTabListFrg.this);
                                }
                            }
                            return;
                        }
                        HomeTabFrgEntity homeTabFrgEntity = JsonUtil.json2Bean(response, HomeTabFrgEntity.class);
                        if (homeTabFrgEntity != null) {
                            // Any parsed result goes to setResponseList, even one with an empty
                            // recommend list, and the page index it returns is the base for the
                            // next load-more.
                            pageIndex = setResponseList(adapterHomeTabPro, isLoadMore, homeTabFrgEntity.getRecommendList(), homeTabFrgEntity.getPages(), homeTabFrgEntity.getPageIndex());
                        } else {
                            if (!isLoadMore) {
                                if (getActivity() != null) {
                                    adapterHomeTabPro.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                    adapterHomeTabPro.getEmptyView().setOnClickListener(IndexHomeTabListFrg.this);
                                }
                            }
                        }
                    }
                }).send();
    }

    /**
     * Clears the grid at once and reloads page 1, so old items do not stay on screen while the new
     * data is fetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShopList message) {
        LogUtil.d("onMessageEvent EventShopList: " + categoryType);
        adapterHomeTabPro.setNewData(new ArrayList<>());
        getShopList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Only the empty view uses this listener; a tap there retries from page 1.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        getShopList(false);
    }

    /**
     * Only events of type 3 scroll this tab to the top; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeType(EvenHomeToTop id) {
        if (id.getType() == 3) {
            ry_shop_list.scrollToPosition(0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtil.e("onItemClick");
        String jumpUrl = "";
        // Each content type reads its jump URL from its own info object; "product" and
        // "product_equity" share one branch.
        switch (adapterHomeTabPro.getData().get(position).getContentType()) {
            case "store":
                jumpUrl = adapterHomeTabPro.getData().get(position).getStoreInfo().getJumpUrl();

                BurUtil.UMburData(getActivity(), EventId.HomeFlow_Clicked_Shop, JsonUtil.obj2Map(new BurUMentity(adapterHomeTabPro.getData().get(position).getStoreInfo().getStoreId(),3)));
                break;
            case "spu":
                jumpUrl = adapterHomeTabPro.getData().get(position).getSpuInfo().getJumpUrl();
                BurUtil.UMburData(getActivity(), EventId.HomeFlow_Clicked_MallProduct, JsonUtil.obj2Map(new BurUMentity(adapterHomeTabPro.getData().get(position).getSpuInfo().getSpuId(), 4)));
                break;
            case "product":
            case "product_equity":
                jumpUrl = adapterHomeTabPro.getData().get(position).getProductInfo().getJumpUrl();
                BurUtil.UMburData(getActivity(), EventId.HomeFlow_Clicked_ServiceProduct, JsonUtil.obj2Map(new BurUMentity(adapterHomeTabPro.getData().get(position).getProductInfo().getProductId(), 5)));
                break;
            case "ad":
                jumpUrl = adapterHomeTabPro.getData().get(position).getAdInfo().getJumpUrl();
                // Ads carry no id, so the jump URL itself goes into the analytics event.
                BurUtil.UMburData(getActivity(), EventId.HomeFlow_Clicked_Advertisement, JsonUtil.obj2Map(new BurUMentity(jumpUrl,6)));

                break;
        }
        // Runs for every tap; an unmatched content type leaves jumpUrl as "".
        ServiceUtil.jumpPublicPages(getActivity(), jumpUrl);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.e("onLoadMoreRequested=" + pageIndex);
        getShopList(true);
    }
}
