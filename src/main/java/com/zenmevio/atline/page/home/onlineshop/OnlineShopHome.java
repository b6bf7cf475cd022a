/*
 * Builds the online shop home screen from five HTTP requests that initData starts together once
 * the layout is bound. Each response is parsed into its own field, and a matching set method fills
 * one section: the banner, the label grid, the horizontal category menu with its seekbar scroll
 * indicator, the module list, or the tabbed pager of recommended categories. Most sections are
 * hidden on error, failure or empty data. Clicks are routed by URL: a "/_rn_config?" prefix goes
 * to ServiceUtil.gotoRn, "http" opens DSBridgeWeb, and anything else opens ProductsFilterAct or a
 * web URL built by Api.getWebUrl.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterOnlineShopTab;
import com.zenmevio.atline.adapter.AdapterShopHomeMenu;
import com.zenmevio.atline.adapter.AdapterShopLables;
import com.zenmevio.atline.adapter.AdapterShopTypes;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResBannerEntity;
import com.zenmevio.atline.entity.online.OnlineSourseEntity;
import com.zenmevio.atline.entity.res.onlineshop.OnlineShopMenuEntity;
import com.zenmevio.atline.entity.res.onlineshop.ShopLableEntity;
import com.zenmevio.atline.entity.res.onlineshop.ShopMoldListEntity;
import com.zenmevio.atline.entity.res.onlineshop.ShopRecommednTypes;
import com.zenmevio.atline.page.mine.ListCardsAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.BounceRecyclerView;
import com.stx.xhb.androidx.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 线上商城
 */
public class OnlineShopHome extends BaseAct implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set by OnlineShopHome_ViewBinding. Shown by setBanner and hidden whenever the banner request
     * errors, fails or returns no items.
     */
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * The label grid, with one column per label. The binding also attaches a debounced click
     * listener to it that calls onViewClicked.
     */
    @BindView(R.id.ry_flags)
    RecyclerView ryFlags;
    /**
     * A two-row horizontal grid of menu categories, whose scroll position drives the seekbar.
     */
    @BindView(R.id.ry_shop_menu)
    BounceRecyclerView ryShopMenu;
    /**
     * Used only as a scroll indicator for ryShopMenu, and shown only when the menu has more than 8
     * items.
     */
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    /**
     * Shown only when the category request returns a non-empty list.
     */
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ry_shop_type)
    RecyclerView ryShopType;
    @BindView(R.id.tab_shop)
    TabLayout tabShop;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    /**
     * Reused as a search button in initView.
     */
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Response data. Each field is written in its request's onResponse before the matching set
     * method reads it.
     */
    private List<ResBannerEntity> bannerEntities;
    private ShopLableEntity lableEntity;
    private OnlineShopMenuEntity shopMenuEntity;
    private AdapterShopHomeMenu adapterShopHomeMenu;
    private ShopMoldListEntity moldListEntity;
    private ShopRecommednTypes recommednTypes;
    private AdapterOnlineShopTab shopTab;

    /**
     * The layout must be set before binding, because the binding searches the window's decor view
     * for required ids. initView and initData touch bound fields, so they run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shop);
        init(this);
        initView();
        initData();
    }

    private void initView() {
        initBar("线上商城");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_search);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon opens a fixed route through gotoRn instead of a native screen.
                ServiceUtil.gotoRn(getActivity(), "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=MallSearch");
            }
        });
    }

    /**
     * The five requests are started without waiting for each other. Each callback writes only its
     * own field and views, so responses can arrive in any order.
     */
    private void initData() {
        getBanner();
        getLabelList();
        getMenuList();
        getShopTypes();
        getShopTypeList();
    }

    /**
     * Loads the recommended categories for the pager tabs. Unlike the other requests, nothing is
     * hidden on error, and a blank or empty result simply leaves the pager without an adapter.
     */
    private void getShopTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getRecommendCategoryList))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                    }

                    @Override
                    public void onResponse(String json) {
                        // A blank body means there is nothing to parse, so the tabs are not built.
                        if (StrUtil.isBlank(json)) return;
                        recommednTypes = JsonUtil.json2Bean(json, ShopRecommednTypes.class);
                        if (recommednTypes != null && CollUtil.isNotEmpty(recommednTypes.getCategoryList())) {
                            retRecommendTypes();
                        }
                    }
                })
                .send();

    }

    /**
     * Builds the pager adapter from the category list, links the tabs to it, then replaces each
     * tab's default view with the adapter's custom tab view.
     */
    private void retRecommendTypes() {
        shopTab = new AdapterOnlineShopTab(getActivity(),getSupportFragmentManager(), recommednTypes.getCategoryList());
        homeVp.setAdapter(shopTab);
        // Setting the offscreen limit to the category count keeps every category page alive. For
        // example, 5 categories give a limit of 5, so no page is destroyed while swiping.
        homeVp.setOffscreenPageLimit(recommednTypes.getCategoryList().size());
        // setupWithViewPager recreates the tabs from the adapter, so the custom views must be set
        // after it. Setting them earlier would lose them.
        tabShop.setupWithViewPager(homeVp);
        for (int i = 0; i < tabShop.getTabCount(); i++) {
            tabShop.getTabAt(i).setCustomView(shopTab.getTabView(i));
        }
        // This listener is added after setup, so the tab selected during setup keeps the look
        // given by getTabView. Only later selection changes restyle tabs here.
        tabShop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips styling when the tab has no custom view, because the title and underline
                // live inside that view.
                if (tab.getCustomView()==null)
                    return;
                TextView tab_title = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tab_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                TextPaint textPaint = tab_title.getPaint();
                // Fake bold draws heavier strokes with the same typeface, so selecting a tab needs
                // no typeface switch.
                textPaint.setFakeBoldText(true);
                tab.getCustomView().findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses onTabSelected: a grey-toned colour, normal weight, and an underline
                // that is hidden but still keeps its space.
                TextView tab_title = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tab_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_text_color));
                TextPaint textPaint = tab_title.getPaint();
                textPaint.setFakeBoldText(false);
                tab.getCustomView().findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Loads the module list without a progress dialog. ryShopType is hidden on error, on failure,
     * or when the list is missing or empty.
     */
    private void getShopTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.getModuleList))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        ryShopType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        ryShopType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String json) {
                        if (StrUtil.isBlank(json)) return;
                        moldListEntity = JsonUtil.json2Bean(json, ShopMoldListEntity.class);
                        if (moldListEntity != null && CollUtil.isNotEmpty(moldListEntity.getModuleList())) {
                            ryShopType.setVisibility(View.VISIBLE);
                            setMoldList();
                        } else {
                            ryShopType.setVisibility(View.GONE);
                        }
                    }
                })
                .send();
    }

    /**
     * Shows the modules in a vertical list. A child click with a blank target does nothing. A
     * "/_rn_config?" target goes to gotoRn. Any other target opens ProductsFilterAct with the url
     * and flag "1".
     */
    private void setMoldList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryShopType.setLayoutManager(layoutManager);
        AdapterShopTypes adapterShopTypes = new AdapterShopTypes(R.layout.item_shop_types, moldListEntity.getModuleList());
        ryShopType.setAdapter(adapterShopTypes);
        adapterShopTypes.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (StrUtil.isBlank(adapterShopTypes.getData().get(position).getTargetUrl())) return;
                if (adapterShopTypes.getData().get(position).getTargetUrl().startsWith("/_rn_config?")) {
                    ServiceUtil.gotoRn(getActivity(), adapterShopTypes.getData().get(position).getTargetUrl());
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("url", adapterShopTypes.getData().get(position).getTargetUrl());
                    map.put("flag", "1");
                    AndroidUtil.intentAct(getActivity(), ProductsFilterAct.class, map);
                }
            }
        });
    }

    /**
     * Loads the menu categories. llMenu is hidden on error, on failure, or when the list is null
     * or empty, and shown only before setShaopMenu runs.
     */
    private void getMenuList() {
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.queryCategoryList))
                .setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                llMenu.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpResObj obj) {
                super.onFailure(obj);
                llMenu.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String json) {
                if (StrUtil.isBlank(json)) return;
                shopMenuEntity = JsonUtil.json2Bean(json, OnlineShopMenuEntity.class);
                if (shopMenuEntity != null && CollUtil.isNotEmpty(shopMenuEntity.getCategoryList())) {
                    llMenu.setVisibility(View.VISIBLE);
                    setShaopMenu();
                } else {
                    llMenu.setVisibility(View.GONE);
                }
            }
        }).send();
    }

    private void setShaopMenu() {
        llMenu.setVisibility(View.VISIBLE);
        // With HORIZONTAL orientation, span count 2 means two rows. Items fill column by column,
        // so n items take ceil(n/2) columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
        ryShopMenu.setLayoutManager(gridLayoutManager);
        adapterShopHomeMenu = new AdapterShopHomeMenu(R.layout.item_index_online_menu, shopMenuEntity.getCategoryList());
        ryShopMenu.setAdapter(adapterShopHomeMenu);
        // Nested scrolling is turned off so that horizontal drags on the menu do not feed into the
        // surrounding scrolling layout.
        ryShopMenu.setNestedScrollingEnabled(false);
        // Item clicks go to this activity's onItemClick, which checks the adapter type.
        adapterShopHomeMenu.setOnItemClickListener(this);
        // The seekbar is sized from the same list the adapter shows.
        initSeekBar(shopMenuEntity.getCategoryList());


    }


    /**
     * Needs the seekbar thumb to be a GradientDrawable, or the cast throws. With 8 items or fewer
     * the seekbar is hidden and no scroll listener is added.
     */
    private void initSeekBar(List<OnlineSourseEntity.MallPromotionResDTOListBean> menuList) {
        if (menuList.size() > 8) {
            seekbar.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) seekbar.getThumb();
            int t = menuList.size();
            // An odd count is rounded up to the next even number because the grid has two rows.
            // For example, 11 items fill 6 columns, the same as 12 items.
            if (t % 2 != 0) {
                t = t + 1;
            }
            // The thumb width is 320dp in pixels divided by the rounded count. For example, 9
            // items give t = 10, a width of 32dp in pixels, and a height of 8.
            gradientDrawable.setSize(AndroidUtil.dp2px(320) / t, 8);
            LogUtil.e("twidth="+ (AndroidUtil.dp2px(320) / t));
            // Zero padding and zero thumb offset let the thumb travel the full width of the bar,
            // from edge to edge.
            seekbar.setPadding(0, 0, 0, 0);
            seekbar.setThumbOffset(0);
            // The anonymous listener can only capture an effectively final variable, so t is
            // copied here.
            int finalL = t;
            ryShopMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Maps the grid scroll onto the seekbar. The max is the distance that can be
                    // scrolled, and the progress is the current offset.
                    super.onScrolled(recyclerView, dx, dy);
                    // 水平可见宽度
                    int scrollXDistance = ryShopMenu.computeHorizontalScrollExtent();
                    // 水平滚动的范围
                    int scrollXRange = ryShopMenu.computeHorizontalScrollRange();
                    // 水平滚动偏移量
                    int scrollXOffset = ryShopMenu.computeHorizontalScrollOffset();
                    GradientDrawable gradientDrawable = (GradientDrawable) seekbar.getThumb();
                    gradientDrawable.setSize(AndroidUtil.dp2px(320) / finalL, 8);
                    // For example, a range of 2000px and a visible extent of 800px give a max of
                    // 1200. An offset of 600 then puts the thumb halfway. If the content fits, the
                    // max is 0.
                    seekbar.setMax(scrollXRange - scrollXDistance);
                    seekbar.setProgress(scrollXOffset);
                    // This cast holds because GridLayoutManager extends LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Both edge checks only write log lines and change no state.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        // 滑动到顶部
                        LogUtil.e("滑动到顶部direction 1: " + false);

                    }
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        // 滑动到底部
                        LogUtil.e("滑动到底部direction 1: " + false);
                    }
                }
            });
        } else {
            seekbar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the shop labels without a progress dialog. ryFlags is hidden on error, on failure, or
     * when the list is null or empty.
     */
    private void getLabelList() {
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.queryLabelList))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        ryFlags.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        ryFlags.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String json) {
                        if (StrUtil.isBlank(json)) return;
                        lableEntity = JsonUtil.json2Bean(json, ShopLableEntity.class);
                        if (lableEntity != null && CollUtil.isNotEmpty(lableEntity.getLabelList())) {
                            // The adapter is attached before the grid is made visible, so it never
                            // appears empty.
                            setShaopLables();
                            ryFlags.setVisibility(View.VISIBLE);
                        } else {
                            ryFlags.setVisibility(View.GONE);
                        }
                    }
                }).send();
    }

    private void setShaopLables() {
        // The span count equals the label count, which puts every label on a single row. For
        // example, 4 labels give 4 equal columns. The caller's non-empty check keeps the span
        // count above zero.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), lableEntity.getLabelList().size());
        ryFlags.setLayoutManager(gridLayoutManager);
        AdapterShopLables shopLables = new AdapterShopLables(R.layout.item_shop_lable, lableEntity.getLabelList(), 0);
        ryFlags.setAdapter(shopLables);
    }


    @OnClick(R.id.ry_flags)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ry_flags:
                break;
        }
    }


    /**
     * Banners are filtered by placeType rather than by airportCode.
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("placeType", 3);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryBannerList)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpResObj obj) {
                super.onFailure(obj);
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String json) {
                if (StrUtil.isBlank(json)) return;
                // The banner body is parsed as a JSON array straight into a list, not wrapped in
                // an entity like the other responses.
                bannerEntities = JsonUtil.json2List(json, ResBannerEntity.class);
                if (bannerEntities != null && bannerEntities.size() > 0) {
                    setBanner();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        }).send();
    }

    /**
     * Each banner page inflates item_shop_banner and loads its image into ivBanner.
     */
    private void setBanner() {
        banner.setVisibility(View.VISIBLE);
        banner.setBannerData(R.layout.item_shop_banner, bannerEntities);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The model is the ResBannerEntity at this position in the list passed to
                // setBannerData.
                ResBannerEntity bannerEntity = (ResBannerEntity) model;
                ImageView imageView = view.findViewById(R.id.ivBanner);
                ImageUtil.showHomeBannerImage(getActivity(), bannerEntity.getXBannerUrl(), imageView, 8);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // A blank url does nothing. A url containing "interestPack" anywhere is checked
                // before any prefix check. Next, "/_rn_config?" goes to gotoRn, "http" opens
                // DSBridgeWeb with the raw url, and any other url is resolved through
                // Api.getWebUrl first.
                if (StrUtil.isBlank(bannerEntities.get(position).getBannerUrl())) return;
                if(bannerEntities.get(position).getBannerUrl().contains("interestPack")){
                    AndroidUtil.intentAct(getActivity(), ListCardsAct.class);
                }else if (bannerEntities.get(position).getBannerUrl().startsWith("/_rn_config?")){
                    ServiceUtil.gotoRn(getActivity(),bannerEntities.get(position).getBannerUrl());
                }else if (bannerEntities.get(position).getBannerUrl().startsWith("http")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("url", bannerEntities.get(position).getBannerUrl());
                    AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
                } else if (!StrUtil.isBlank(bannerEntities.get(position).getBannerUrl())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("url", Api.getWebUrl(bannerEntities.get(position).getBannerUrl()));
                    AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
                }
            }
        });
    }

    /**
     * In the shown code only the menu adapter registers this listener. Its jumpUrl is routed by
     * prefix: "/_rn_config?" goes to gotoRn, "http" opens DSBridgeWeb, and anything else opens
     * ProductsFilterAct with the url only, without the flag the module list sends.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof AdapterShopHomeMenu) {
            if (adapterShopHomeMenu.getData().get(position).getJumpUrl().
                    startsWith("/_rn_config?")) {
                ServiceUtil.gotoRn(getActivity(), adapterShopHomeMenu.getData().get(position).getJumpUrl());
            } else if (adapterShopHomeMenu.getData().get(position).getJumpUrl().
                    startsWith("http")) {
                Map<String, String> map = new HashMap<>();
                map.put("url", adapterShopHomeMenu.getData().get(position).getJumpUrl());
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("url", adapterShopHomeMenu.getData().get(position).getJumpUrl());
                AndroidUtil.intentAct(getActivity(), ProductsFilterAct.class, map);

            }
        }
    }

}
