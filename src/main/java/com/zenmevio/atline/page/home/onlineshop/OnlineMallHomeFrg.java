/*
 * Builds a mall home screen from many independent HTTP requests, each filling or hiding its own
 * section. initData starts one queryResLocInfo call per floor constant, plus the category tabs,
 * theme/cart and announcement requests. queryResLocInfo sends each response by floor to setData,
 * or to hideView when the request fails. setData stores the parsed entity in a per-floor field and
 * binds it to views. queryCartState stores theme data in shopAuraEntitiy, which then sets the
 * label text colour through getLabelList and the header background in the app bar offset listener.
 * The flash-sale block loads on resume and on an EventBus event, and its countdown runs on an
 * RxJava interval held in mDisposable.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.NetUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterHomeKill;
import com.zenmevio.atline.adapter.AdapterOnlineShopTab;
import com.zenmevio.atline.adapter.AdapterShopEleven;
import com.zenmevio.atline.adapter.AdapterShopHomeMenu;
import com.zenmevio.atline.adapter.AdapterShopLables;
import com.zenmevio.atline.adapter.AdapterShopTen;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurGrioentity;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventIsAREntity;
import com.zenmevio.atline.entity.event.OnlineActivytyEntity;
import com.zenmevio.atline.entity.online.OnlineSourseEntity;
import com.zenmevio.atline.entity.online.ShopAuraEntitiy;
import com.zenmevio.atline.entity.req.OnlineMessagesEntity;
import com.zenmevio.atline.entity.res.HomeLillEntity;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.home.HomeBannerList;
import com.zenmevio.atline.entity.res.onlineshop.OnlineShopMenuEntity;
import com.zenmevio.atline.entity.res.onlineshop.ShopLableEntity;
import com.zenmevio.atline.entity.res.onlineshop.ShopMoldListEntity;
import com.zenmevio.atline.entity.res.onlineshop.ShopRecommednTypes;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.DragImageview;
import com.zenmevio.atline.view.ShopSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the item-click listener for the category menu grid and as a
 * SwipeRefreshLayout.OnRefreshListener, whose onRefresh is also called directly during view setup.
 */
public class OnlineMallHomeFrg extends BaseFry implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each FLODER_ value is sent as the "floor" parameter of queryResLocInfo and is also the
     * switch key in both setData and hideView, so a new section needs a case in both methods. The
     * two negative values go through the same request path as the positive ones.
     */
    private final int FLODER_TOPBANNER = 2;
    private final int FLODER_COOPRA = 4;
    private final int FLODER_MINIBANNER = 5;
    private final int FLODER_SRVENRED = 7;
    private final int FLODER_EIGHTRED = 8;
    private final int FLODER_TEN = 10;
    private final int FLODER_ELEVEN = 11;
    private final int FLODER_AVTIVITYCOUPON = -2;
    private final int FLODER_AVTIVITY = -3;

    /**
     * ButterKnife fills these annotated fields from the inflated layout, and the handlers below
     * use them directly.
     */
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    @BindView(R.id.tab_shop)
    TabLayout tabShop;
    @BindView(R.id.ry_flags)
    RecyclerView ryFlags;
    @BindView(R.id.shop_refresh)
    ShopSmartRefreshLayout refresh;
    @BindView(R.id.appshop_bar)
    AppBarLayout appbar;

    @BindView(R.id.ry_shop_menu)
    RecyclerView ryShopMenu;
    @BindView(R.id.mall_banner)
    XBanner banner;


    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    @BindView(R.id.ry_shop_type)
    RecyclerView ryShopType;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.parent)
    RelativeLayout parent;

    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R.id.im_shop_activity)
    ImageView im_shop_activity;
    @BindView(R.id.im_shop_hide_activity)
    ImageView im_shop_hide_activity;

    @BindView(R.id.ll_mesages)
    LinearLayout ll_mesages;
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    @BindView(R.id.parent_mall)
    RelativeLayout parent_mall;
    @BindView(R.id.ll_shop_tags)
    LinearLayout ll_shop_tags;


    /**
     * Flash-sale block: ll_kill wraps the whole block, ll_secondkill holds the hour/minute/second
     * countdown, and tv_kill_name shows an alternative text line that replaces the countdown.
     */
    @BindView(R.id.ll_secondkill)
    LinearLayout ll_secondkill;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_kill_name)
    TextView tv_kill_name;
    @BindView(R.id.ll_kill)
    RelativeLayout ll_kill;
    @BindView(R.id.ry_kill)
    RecyclerView ry_kill;
    @BindView(R.id.im_kill)
    ImageView im_kill;

    @BindView(R.id.mall_mibanner)
    XBanner mall_mibanner;

    @BindView(R.id.ll_eight)
    LinearLayout ll_eight;
    @BindView(R.id.im_eight_one)
    ImageView im_eight_one;
    @BindView(R.id.im_eight_two)
    ImageView im_eight_two;

    @BindView(R.id.banner_saven)
    XBanner banner_saven;
    @BindView(R.id.ll_saven)
    LinearLayout ll_saven;
    @BindView(R.id.im_saven_one)
    ImageView im_saven_one;
    @BindView(R.id.im_saven_two)
    ImageView im_saven_two;
    @BindView(R.id.ll_ten)
    LinearLayout ll_ten;
    @BindView(R.id.im_shop_ten)
    ImageView im_shop_ten;
    @BindView(R.id.ry_shop_ten)
    RecyclerView ry_shop_ten;

    @BindView(R.id.ll_eleven)
    LinearLayout ll_eleven;
    @BindView(R.id.im_shop_eleven)
    ImageView im_shop_eleven;
    @BindView(R.id.ry_shop_eleven)
    RecyclerView ry_shop_eleven;

    @BindView(R.id.shop_im_bg)
    ImageView shop_im_bg;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.im_cart)
    ImageView im_cart;

    @BindView(R.id.im_avtivity_coupon)
    DragImageview im_avtivity_coupon;

    /**
     * Latest flash-sale response. Both the product-list click listener and the ll_kill click read
     * it, so a click before the first response arrives does nothing.
     */
    private HomeLillEntity killEntity;
    /**
     * Each field holds the latest parsed response for one floor and is replaced on every refresh.
     * The banner click listeners read these fields at click time, so a clicked position indexes
     * into the list from the most recent response.
     */
    private OnlineSourseEntity sourseEntity2;//头部banner
    private OnlineSourseEntity sourseEntity4;//商家活动
    private OnlineSourseEntity sourseEntity5;//小米banner
    private OnlineSourseEntity sourseEntity7;//seavn banner
    private OnlineSourseEntity sourseEntity8;//seaven red
    private OnlineSourseEntity sourseEntity11;//个双十一
    private OnlineSourseEntity sourseEntity10;//个双十

    /**
     * Parsed response for FLODER_AVTIVITYCOUPON; the draggable coupon image reads its first
     * promotion when clicked.
     */
    private OnlineSourseEntity sourseEntityNo2;

    /**
     * Parsed response for FLODER_AVTIVITY; the im_shop_activity click reads its first promotion.
     */
    private OnlineSourseEntity sourseEntityNo3;

    private ShopMoldListEntity moldListEntity;
    /**
     * Labels from the last getLabelList response. Their count becomes the grid span count in
     * setShaopLables.
     */
    private List<ShopLableEntity> lableEntity;
    /**
     * Announcements currently in the flipper. getAnnouncements compares each new response against
     * this list by content to decide whether to rebuild.
     */
    List<OnlineMessagesEntity> messagesEntities;

    private HomeBannerList bannerEntities;
    private HomeBannerList mibannerEntities;
    private AdapterOnlineShopTab shopTab;
    private AdapterHomeKill adapterHomeKill;

    private AdapterShopHomeMenu adapterShopHomeMenu;

    private OnlineShopMenuEntity shopMenuEntity;
    /**
     * Checked on every countdown tick. When true, the next tick disposes the timer and does not
     * reload.
     */
    private boolean isok;
    /**
     * Handle to the running countdown. It is set in onSubscribe and disposed before a new
     * countdown starts and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * isDown and oldy carry the app bar offset state between offset callbacks, so the start and
     * stop scroll events are each posted once per transition.
     */
    private boolean isDown;
    private int oldy;


    /**
     * Creates the fragment with an empty Bundle; the shown code reads no arguments from it.
     */
    public static OnlineMallHomeFrg newInstance() {
        Bundle bundle = new Bundle();
        OnlineMallHomeFrg fragment = new OnlineMallHomeFrg();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the layout, runs the base-class init with the "shopMall" tag, and then initView.
     * initView also starts the first data load through onRefresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = inflater.inflate(
                R.layout.frg_online_shop, container, false);
        init(this, inflateView, "shopMall");
        initView(inflateView);
        return inflateView;
    }

    /**
     * Sets up adapters and listeners and starts the first load. The listeners registered here read
     * fields that later responses fill in.
     */
    private void initView(View inflateView) {
        // Resets the preference to "1" each time the view is built. getActivityEvent slides the
        // coupon image only while this value is "1".
        SpUtil.put("shop_avtivity_right", "1");
        // The menu is a five-column grid. Nested scrolling is turned off so the grid does not take
        // part in nested scrolling inside the coordinator layout.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        ryShopMenu.setLayoutManager(manager);
        adapterShopHomeMenu = new AdapterShopHomeMenu(R.layout.item_index_online_menu, new ArrayList<>());
        ryShopMenu.setAdapter(adapterShopHomeMenu);
        ryShopMenu.setNestedScrollingEnabled(false);
        adapterShopHomeMenu.setOnItemClickListener(this);

        // 1 means no network connection
        if (NetUtil.getNetWorkStart(getActivity()) == 1) {
            // While offline the content is hidden behind the error view. The retry listener checks
            // the network again and does nothing if still offline. Once online it shows the
            // content and sends the same requests as initData. onRefresh below still runs whatever
            // the network state.
            refresh.setVisibility(View.GONE);
            showErrNetwork(inflateView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtil.getNetWorkStart(getActivity()) == 1) {
                        return;
                    }
                    getAnnouncements();
                    refresh.setVisibility(View.VISIBLE);
                    hideErrNetwork(inflateView);
                    queryResLocInfo(FLODER_TOPBANNER);
                    queryResLocInfo(FLODER_COOPRA);
                    queryResLocInfo(FLODER_MINIBANNER);
                    queryResLocInfo(FLODER_SRVENRED);
                    queryResLocInfo(FLODER_EIGHTRED);
                    queryResLocInfo(FLODER_TEN);
                    queryResLocInfo(FLODER_ELEVEN);
                    queryResLocInfo(FLODER_AVTIVITYCOUPON);
                    queryResLocInfo(FLODER_AVTIVITY);
                    getShopTypeList();
                    queryCartState();
                }
            });
        }
        // Returning true from canDrag lets the app bar be dragged by touches on the bar itself.
        // The cast assumes the app bar's layout params carry an AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams layoutParam = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) layoutParam.getBehavior();
        mBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
        // First load of every section. onResume also requests the flash sale and theme, so the
        // theme request is sent twice when the screen first appears.
        onRefresh();
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtil.gotoRn(getActivity(), "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=MallSearch");
            }
        });
        // Pull-to-refresh reloads every section and then calls finishRefresh at once. The spinner
        // closes without waiting for the responses, which arrive later and update their sections
        // on their own.
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                initData();
                OnlineMallHomeFrg.this.refresh.finishRefresh();
            }
        });


        // Posts OnlineActivytyEntity(1) when the offset starts changing and
        // OnlineActivytyEntity(2) on the first callback whose offset equals the previous one.
        // Example: offsets 0, -20, -40, -40 post 1 on the -20 call and 2 on the second -40 call.
        // This fragment receives the event itself in getActivityEvent.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset - oldy) > 0 && !isDown) {
                    isDown = true;
                    EventBus.getDefault().post(new OnlineActivytyEntity(1));
                }
                if (Math.abs(verticalOffset - oldy) == 0 && isDown) {
                    isDown = false;
                    EventBus.getDefault().post(new OnlineActivytyEntity(2));
                }
                oldy = verticalOffset;

                // When the theme has a background image, the header background is transparent
                // while fully expanded (offset 0) and shows the theme's head image once scrolled
                // (negative offset). Without theme data the background is left as queryCartState
                // set it.
                if (null != shopAuraEntitiy && StrUtil.isNotEmpty(shopAuraEntitiy.getBgImg())) {
                    if (verticalOffset >= 0) {
                        parent_mall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.trans_black_0));
                    } else {
                        ImageUtil.showImageBg(getActivity(), shopAuraEntitiy.getBgHeadImg(), R.color.trans_black_0, parent_mall);
                    }

                }
            }
        });
        // Horizontal flash-sale product strip. Every item click opens the block's single jump URL,
        // not a per-product link, and records the same analytics event as tapping the block.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_kill.setLayoutManager(layoutManager);
        adapterHomeKill = new AdapterHomeKill(R.layout.item_kills, new ArrayList<>());
        ry_kill.setAdapter(adapterHomeKill);
        adapterHomeKill.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (killEntity != null) {
                    ServiceUtil.jumpPublicPages(getActivity(), killEntity.getJumpUrl());
                    BurUtil.UMburData(getActivity(), EventId.MallBlock_Clicked_FlashSale, JsonUtil.obj2Map(new BurUMentity(killEntity.getJumpUrl(), 2)));
                }
            }
        });
        // Opens the jump URL of the first promotion from the FLODER_AVTIVITYCOUPON response. The
        // image is only made visible after that response has been parsed.
        im_avtivity_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollUtil.isNotEmpty(sourseEntityNo2.getMallPromotionResDTOList())) {
                    ServiceUtil.jumpPublicPages(getActivity(), sourseEntityNo2.getMallPromotionResDTOList().get(0).getJumpUrl());
                }
            }
        });
    }

    //获取公告信息
    private void getAnnouncements() {
        // Uses the stored airport code with "PVG" as the fallback. Unlike the floor queries, this
        // request ignores the airportCode field set by onPortEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getAnnouncements)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A request error, a failed result or a blank body all hide the announcement bar.
                super.onError(request, e);
                ll_mesages.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpResObj httpResObj) {
                super.onFailure(httpResObj);
                ll_mesages.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) {
                    ll_mesages.setVisibility(View.GONE);
                    return;
                }
                List<OnlineMessagesEntity> mesagesEntity = JsonUtil.json2List(response, OnlineMessagesEntity.class);
                // If nothing is shown yet and the response has items, the response is adopted and
                // the flipper is built from scratch.
                if (!CollUtil.isNotEmpty(messagesEntities) && CollUtil.isNotEmpty(mesagesEntity)) {
                    messagesEntities = mesagesEntity;
                    setMessageData();
                } else {
                    // With both lists non-empty, each new item whose content matches any shown
                    // item is marked with setNew(true), so the flag marks items already on screen.
                    // Example: shown [A, B] and response [A, C]: C has no match, isnew ends false,
                    // and the flipper is rebuilt as [A, C]. A response of [A] alone matches fully,
                    // so the flipper keeps [A, B].
                    if (CollUtil.isNotEmpty(mesagesEntity) && CollUtil.isNotEmpty(messagesEntities)) {
                        ll_mesages.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mesagesEntity.size(); i++) {
                            for (int j = 0; j < messagesEntities.size(); j++) {
                                if (mesagesEntity.get(i).getContent().equals(messagesEntities.get(j).getContent())) {
                                    mesagesEntity.get(i).setNew(true);
                                }
                            }
                        }
                        isnew = true;
                        for (int i = 0; i < mesagesEntity.size(); i++) {
                            if (!mesagesEntity.get(i).isNew()) {
                                isnew = false;
                            }
                        }
                        // isnew is reset to true before each check, so only a response with a
                        // changed item rebuilds the flipper.
                        if (!isnew) {
                            messagesEntities = mesagesEntity;
                            setMessageData();
                        }
                    } else {
                        // Reached when the new response is empty: the bar is hidden even if
                        // messages were showing.
                        ll_mesages.setVisibility(View.GONE);
                    }
                }
            }
        }).send();
    }

    /**
     * Replaces every child of the flipper with one view per message. Flipping at 3000 ms starts
     * only with two or more messages, so a single message stays static.
     */
    private void setMessageData() {
        if (CollUtil.isNotEmpty(messagesEntities)) {
            ll_mesages.setVisibility(View.VISIBLE);
            view_flipper.removeAllViews();
            for (int i = 0; i < messagesEntities.size(); i++) {
                view_flipper.addView(getMesageView(messagesEntities.get(i)));
            }
            if (messagesEntities.size() > 1) {
                view_flipper.setFlipInterval(3000);
                view_flipper.startFlipping();
            }
        }
    }

    /**
     * Shared between announcement responses; onResponse sets it to true before each scan.
     */
    boolean isnew = true;

    /**
     * Builds one flipper page. The inflate uses a null root, so the item root's layout_ attributes
     * are not turned into layout params here. Empty content shows as blank text, and "look more"
     * opens that message's jump URL.
     */
    private View getMesageView(OnlineMessagesEntity messagesEntity) {
        View inflateView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopmessage, null);
        TextView tv_shopmessage = inflateView.findViewById(R.id.tv_shopmessage);
        tv_shopmessage.setText(StrUtil.isNotEmpty(messagesEntity.getContent()) ? messagesEntity.getContent() : "");
        inflateView.findViewById(R.id.ll_lookmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtil.jumpPublicPages(getActivity(), messagesEntity.getJumpUrl());
            }
        });

        return inflateView;
    }

    /**
     * Requests the theme/cart configuration with floor "0". The callbacks set the header
     * background, the cart icon and text colour, store shopAuraEntitiy and then request the
     * labels. Each callback wraps its view updates in try/catch, so an exception is printed, the
     * rest of that callback is skipped, and nothing reaches the caller.
     */
    private void queryCartState() {
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        map.put("floor", "0");
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getMallHomeAura)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On error the default look is restored and shopAuraEntitiy is cleared, so the app
                // bar listener stops swapping the header background. Labels are loaded with colour
                // code 10.
                try {
                    shop_im_bg.setVisibility(View.GONE);
                    parent_mall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.online_top_bg));
                    im_cart.setImageResource(R.mipmap.ic_online_cart);
                    tv_cart.setTextColor(Color.parseColor("#222222"));
                    shopAuraEntitiy = null;
                    getLabelList(10);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpResObj httpResObj) {
                super.onFailure(httpResObj);
                try {
                    shop_im_bg.setVisibility(View.GONE);
                    parent_mall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.online_top_bg));
                    im_cart.setImageResource(R.mipmap.ic_online_cart);
                    tv_cart.setTextColor(Color.parseColor("#222222"));
                    shopAuraEntitiy = null;
                    getLabelList(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (StrUtil.isNotEmpty(response)) {
                        shopAuraEntitiy = JsonUtil.json2Bean(response, ShopAuraEntitiy.class);
                        // The label colour comes from the theme's colorSys, or 10 when parsing
                        // gave null. Labels are requested only from these callbacks, so they
                        // reload whenever the theme is queried.
                        getLabelList(null != shopAuraEntitiy ? shopAuraEntitiy.getColorSys() : 10);
                        if (null != shopAuraEntitiy && StrUtil.isNotEmpty(shopAuraEntitiy.getBgHeadImg())) {
                            ImageUtil.showImageBg(getActivity(), shopAuraEntitiy.getBgHeadImg(), R.color.trans_black_0, parent_mall);
                        } else {
                            parent_mall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.online_top_bg));
                        }
                        if (null != shopAuraEntitiy && StrUtil.isNotEmpty(shopAuraEntitiy.getBgImg())) {
                            shop_im_bg.setVisibility(View.VISIBLE);
                            ImageUtil.showNotdImage(getActivity(), shopAuraEntitiy.getBgImg(), shop_im_bg);
                        } else {
                            shop_im_bg.setVisibility(View.GONE);
                        }
                        if (null != shopAuraEntitiy && StrUtil.isNotEmpty(shopAuraEntitiy.getIcon())) {
                            ImageUtil.showNotdImage(getActivity(), shopAuraEntitiy.getIcon(), im_cart);
                        } else {
                            im_cart.setImageResource(R.mipmap.ic_online_cart);
                        }
                        if (null != shopAuraEntitiy) {
                            // colorSys 20 gives white cart text. 10 and every other value give
                            // "#222222".
                            tv_cart.setTextColor(shopAuraEntitiy.getColorSys() == 10 ? Color.parseColor("#222222") : (shopAuraEntitiy.getColorSys() == 20 ? Color.parseColor("#FFFFFF") : Color.parseColor("#222222")));
                        } else {
                            tv_cart.setTextColor(Color.parseColor("#222222"));
                        }
                    } else {
                        // A blank response uses a white background, unlike the online_top_bg used
                        // on error. It also leaves shopAuraEntitiy unchanged and does not request
                        // labels.
                        shop_im_bg.setVisibility(View.GONE);
                        parent_mall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                        im_cart.setImageResource(R.mipmap.ic_online_cart);
                        tv_cart.setTextColor(Color.parseColor("#222222"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).send();
    }


    @Override
    public void onStart() {
        // Registers for EventBus delivery each time the fragment starts. The matching unregister
        // is in onDestroy, not onStop.
        super.onStart();
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and stops any running countdown, so the interval does not keep
        // ticking against destroyed views.
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getKillEvent(EventIsAREntity entity) {
        if (entity.getPublicApper() == 1) {
            getHomeLills();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getActivityEvent(OnlineActivytyEntity entity) {
        LogUtil.e("getActivityEvent=" + entity.getIsStartMove());
        LogUtil.e("getActivityEventscro=" + im_avtivity_coupon.getX());
        if (SpUtil.get("shop_avtivity_right", "1").equals("1")) {
            if (entity.getIsStartMove() == 1) {
                im_avtivity_coupon.animate().translationX(AndroidUtil.dp2px(30.0F)).start();
            } else if (entity.getIsStartMove() == 2) {
                im_avtivity_coupon.animate().translationX(0.0F).start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPortEvent(ResAirport airport) {
        airportCode = airport.getAirportCode();
        LogUtil.e("onlineevent=" + airport.getAirportCode());
    }

    private String airportCode;


    private void initData() {
        // Sends every section request at once. Callbacks can arrive in any order, and each one
        // writes only its own section and fields. The flash-sale block is not part of this set;
        // onResume and getKillEvent load it.
        queryResLocInfo(FLODER_TOPBANNER);
        queryResLocInfo(FLODER_COOPRA);
        queryResLocInfo(FLODER_MINIBANNER);
        queryResLocInfo(FLODER_SRVENRED);
        queryResLocInfo(FLODER_EIGHTRED);
        queryResLocInfo(FLODER_TEN);
        queryResLocInfo(FLODER_ELEVEN);
        queryResLocInfo(FLODER_AVTIVITYCOUPON);
        queryResLocInfo(FLODER_AVTIVITY);
        getShopTypeList();
        queryCartState();
        getAnnouncements();
    }

    private void getHomeLills() {
        // Requests the flash sale with type "mall". A non-null entity shows the block, and a blank
        // body, an error or a failure hides it.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "mall");
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getSecKill)).setObj(map).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ll_kill.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpResObj httpResObj) {
                super.onFailure(httpResObj);
                ll_kill.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) {
                    ll_kill.setVisibility(View.GONE);
                    return;
                }
                killEntity = JsonUtil.json2Bean(response, HomeLillEntity.class);
                if (killEntity != null) {
                    ll_kill.setVisibility(View.VISIBLE);
                    ImageUtil.showImage(getActivity(), killEntity.getTitleImg(), im_kill);
                    // The product list is replaced only when the response has products, so an
                    // empty list leaves the previous products in the strip.
                    if (CollUtil.isNotEmpty(killEntity.getSpuList())) {
                        adapterHomeKill.setNewData(killEntity.getSpuList());
                    }
                    // A non-empty estimate text takes priority and hides the countdown. Otherwise
                    // the countdown shows only when isShowSecKill is true.
                    if (StrUtil.isNotEmpty(killEntity.getActivityEstimateInfo())) {
                        tv_kill_name.setVisibility(View.VISIBLE);
                        ll_secondkill.setVisibility(View.GONE);
                        tv_kill_name.setText(killEntity.getActivityEstimateInfo());
                    } else {
                        tv_kill_name.setVisibility(View.GONE);
                        if (killEntity.isShowSecKill()) {
                            ll_secondkill.setVisibility(View.VISIBLE);
                            setSecont(killEntity);
                        } else {
                            ll_secondkill.setVisibility(View.GONE);
                        }

                    }

                } else {
                    ll_kill.setVisibility(View.GONE);
                }
            }

        }).send();
    }

    /**
     * Remaining countdown in milliseconds. The timer subtracts 1000 per tick instead of re-reading
     * the clock, so it drifts if ticks are delayed.
     */
    long secondKillRemainMillis = 0;

    private void setSecont(HomeLillEntity killEntity) {
        // Any running timer is disposed first, or two timers would each subtract 1000 from
        // secondKillRemainMillis every second.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // The countdown length is end minus now. A zero or negative span leaves the timer
        // stopped.
        secondKillRemainMillis = killEntity.getEndDate() - System.currentTimeMillis();
        LogUtil.e("date=" + secondKillRemainMillis);
        if (secondKillRemainMillis <= 0) {
            return;
        }
        ll_secondkill.setVisibility(View.VISIBLE);
        // The interval emits first after 1000 ms, so for the first second the countdown views keep
        // their earlier text. Each tick subtracts before formatting. Example from 2500 ms: tick 1
        // gives 1500 and shows 00:00:01; tick 2 gives 500 and shows 00:00:00; tick 3 gives -500,
        // which integer division turns into 0 seconds and still shows 00; tick 4 sees a value at
        // or below 0, disposes the timer and reloads.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // isok is checked before secondKillRemainMillis, so it stops the timer
                        // without triggering a reload.
                        if (isok) {
                            if (mDisposable != null && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                            return;
                        }
                        // When the time runs out the timer is disposed before getHomeLills is
                        // called. The reload may start a new countdown through setSecont.
                        if (secondKillRemainMillis <= 0) {
                            if (mDisposable != null && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                            getHomeLills();
                            return;
                        }
                        secondKillRemainMillis = secondKillRemainMillis - 1000;
                        // Example: secondKillRemainMillis = 3,724,000 ms gives 3,724 s, which
                        // displays as "01" : "02" : "04". Hours are not capped, so spans of 100
                        // hours or more show three digits.
                        int hour = (int) (secondKillRemainMillis / 1000 / 60 / 60);
                        int minute = (int) (secondKillRemainMillis / 1000 / 60 % 60);
                        int secont = (int) (secondKillRemainMillis / 1000 % 60);
                        tv_hour.setText(hour > 9 ? hour + "" : "0" + hour);
                        tv_minute.setText(minute > 9 ? minute + "" : "0" + minute);
                        tv_second.setText(secont > 9 ? secont + "" : "0" + secont);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("onnextonComplete");
                    }
                });
    }


    private void getShopTypeList() {
        // A blank or empty response leaves the existing tabs and pages as they were; a non-empty
        // list rebuilds them all.
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", StrUtil.isEmpty(airportCode) ? SpUtil.get("airportCode", "PVG") : airportCode);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getRecommendCategories)).setObj(map).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) {
                    return;
                }
                List<ShopRecommednTypes> list = JsonUtil.json2List(response, ShopRecommednTypes.class);
                if (CollUtil.isNotEmpty(list)) {
                    retRecommendTypes(list);
                }
            }

        }).send();
    }


    private void retRecommendTypes(List<ShopRecommednTypes> list) {
        // Each load creates a new pager adapter on the child fragment manager. Setting the
        // offscreen limit to the list size keeps every category page alive once created.
        shopTab = new AdapterOnlineShopTab(getActivity(), getChildFragmentManager(), list);
        homeVp.setAdapter(shopTab);
        homeVp.setOffscreenPageLimit(list.size());
        // Clearing listeners before setupWithViewPager stops styling listeners from earlier loads
        // stacking up. The styling listener is added again below. The first tab's initial look
        // comes from getTabView, because the listener reacts only to selection changes.
        tabShop.clearOnTabSelectedListeners();
        tabShop.setupWithViewPager(homeVp);
        for (int i = 0; i < tabShop.getTabCount(); i++) {
            tabShop.getTabAt(i).setCustomView(shopTab.getTabView(i));
        }
        tabShop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets black, fake-bold text and a visible bottom line;
                // onTabUnselected reverses all three.
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                textView.getPaint().setFakeBoldText(true);
                View viewById = tab.getCustomView().findViewById(R.id.bottom_line);
                viewById.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView textView = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_text_color));
                textView.getPaint().setFakeBoldText(false);
                View viewById = tab.getCustomView().findViewById(R.id.bottom_line);
                viewById.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Callers have already checked that sourseEntity4 holds a non-empty promotion list.
     */
    private void setShaopMenu() {
        llMenu.setVisibility(View.VISIBLE);
        adapterShopHomeMenu.setNewData(sourseEntity4.getMallPromotionResDTOList());
    }

    /**
     * fontc is the theme colour code (10 by default) passed on to the label adapter. This request
     * also sets a context and turns the show-dialog option off, which the other requests here do
     * not.
     */
    private void getLabelList(int fontc) {
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", StrUtil.isEmpty(airportCode) ? SpUtil.get("airportCode", "PVG") : airportCode);
        HttpSender.getInstance().setContext(getActivity()).setShowDialog(false).setUrl(Api.getApiUrl(Const.getTagConfig)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ll_shop_tags.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpResObj httpResObj) {
                super.onFailure(httpResObj);
                ll_shop_tags.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) {
                    ll_shop_tags.setVisibility(View.GONE);
                    return;
                }
                lableEntity = JsonUtil.json2List(response, ShopLableEntity.class);
                // The tag row is shown only when the parsed list has items; a blank body, an error
                // or a failure hides it.
                if (CollUtil.isNotEmpty(lableEntity)) {
                    setShaopLables(fontc);
                    ll_shop_tags.setVisibility(View.VISIBLE);
                } else {
                    ll_shop_tags.setVisibility(View.GONE);
                }
            }
        }).send();
    }


    private void setShaopLables(int fontc) {
        // The span count equals the number of labels, so all labels share one row. Example: 4
        // labels give 4 columns of equal width.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), lableEntity.size());
        ryFlags.setLayoutManager(manager);
        AdapterShopLables lables = new AdapterShopLables(R.layout.item_shop_lable, lableEntity, fontc);
        ryFlags.setAdapter(lables);
    }

    /**
     * Binds the small banner to sourseEntity5's promotion list. The click handler reads
     * sourseEntity5 again at click time and uses the position to pick the item.
     */
    private void setMiBanner() {
        mall_mibanner.setVisibility(View.VISIBLE);
        mall_mibanner.setBannerData(R.layout.item_shop_mibanner, sourseEntity5.getMallPromotionResDTOList());
        mall_mibanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                OnlineSourseEntity.MallPromotionResDTOListBean entity = (OnlineSourseEntity.MallPromotionResDTOListBean) model;
                ImageView ivMiBanner = view.findViewById(R.id.ivMiBanner);
                ImageUtil.showModleRoundImage(getActivity(), entity.getImg(), ivMiBanner, 8);
            }
        });
        mall_mibanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (StrUtil.isNotEmpty(sourseEntity5.getMallPromotionResDTOList().get(position).getJumpUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), sourseEntity5.getMallPromotionResDTOList().get(position).getJumpUrl());
                    BurUtil.UMburData(getActivity(), sourseEntity5.getMallPromotionResDTOList().get(position).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(sourseEntity5.getMallPromotionResDTOList().get(position).getImg(), 1)));
                }
            }
        });
    }

    private void setSavenBanner() {
        // Needs at least three items. The last two go to the two fixed images and the rest feed
        // the carousel. Example: 5 items put indices 0 to 2 in the carousel and 3 and 4 in the
        // images. With fewer than three items the method returns without touching visibility, so
        // the section keeps its previous state.
        if (sourseEntity7.getMallPromotionResDTOList().size() < 3) {
            return;
        }
        OnlineSourseEntity.MallPromotionResDTOListBean obj1 = sourseEntity7.getMallPromotionResDTOList().get(sourseEntity7.getMallPromotionResDTOList().size() - 2);
        OnlineSourseEntity.MallPromotionResDTOListBean obj2 = sourseEntity7.getMallPromotionResDTOList().get(sourseEntity7.getMallPromotionResDTOList().size() - 1);
        ImageUtil.showModleRoundImage(getActivity(), obj1.getImg(), im_saven_one, 8);
        ImageUtil.showModleRoundImage(getActivity(), obj2.getImg(), im_saven_two, 8);
        // subList is a view over sourseEntity7's list. A refresh assigns a new entity rather than
        // changing this list, so the carousel click handler keeps indexing the list it was built
        // with.
        List<OnlineSourseEntity.MallPromotionResDTOListBean> mallPromotionResDTOList = sourseEntity7.getMallPromotionResDTOList().subList(0, sourseEntity7.getMallPromotionResDTOList().size() - 2);
        im_saven_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrUtil.isNotEmpty(obj1.getJumpUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), obj1.getJumpUrl());
                    BurUtil.UMburData(getActivity(), obj1.getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(obj1.getImg(), 1)));
                }
            }
        });
        im_saven_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrUtil.isNotEmpty(obj2.getJumpUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), obj2.getJumpUrl());
                    BurUtil.UMburData(getActivity(), obj2.getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(obj2.getImg(), 1)));
                }
            }
        });
        ll_saven.setVisibility(View.VISIBLE);
        banner_saven.setVisibility(View.VISIBLE);
        banner_saven.setBannerData(R.layout.item_shop_savenbanner, mallPromotionResDTOList);
        banner_saven.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                OnlineSourseEntity.MallPromotionResDTOListBean entity = (OnlineSourseEntity.MallPromotionResDTOListBean) model;
                ImageView ivMiBanner = view.findViewById(R.id.iv_savenBanner);
                ImageUtil.showModleRoundImage(getActivity(), entity.getImg(), ivMiBanner, 8);
            }
        });
        banner_saven.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (StrUtil.isNotEmpty(mallPromotionResDTOList.get(position).getJumpUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), mallPromotionResDTOList.get(position).getJumpUrl());
                    BurUtil.UMburData(getActivity(), mallPromotionResDTOList.get(position).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(mallPromotionResDTOList.get(position).getImg(), 1)));
                }
            }
        });

    }

    @OnClick({R.id.ll_barket, R.id.ll_kill, R.id.im_shop_activity, R.id.im_cart, R.id.im_shop_hide_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_barket:
                if (!ServiceUtil.checkLogin(getActivity())) return;
                ServiceUtil.jumpPublicPages(getActivity(), "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OnlineCart");
                break;
            case R.id.ll_kill://跳转秒杀页面
                if (killEntity != null) {
                    ServiceUtil.jumpPublicPages(getActivity(), killEntity.getJumpUrl());
                    BurUtil.UMburData(getActivity(), EventId.MallBlock_Clicked_FlashSale, JsonUtil.obj2Map(new BurUMentity(killEntity.getJumpUrl(), 2)));
                }
                break;
            case R.id.im_shop_activity:
                // Checks only sourseEntityNo3 and its first element; the promotion list has to
                // hold at least one item for get(0).
                if (null != sourseEntityNo3 && null != sourseEntityNo3.getMallPromotionResDTOList().get(0)) {
                    ServiceUtil.jumpPublicPages(getActivity(), sourseEntityNo3.getMallPromotionResDTOList().get(0).getJumpUrl());
                }
                break;
            case R.id.im_shop_hide_activity:
                // Hides the activity overlay for this view only. setData decides, from the stored
                // promotion id, whether it is shown again after a refresh.
                ll_activity.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Binds the top banner to sourseEntity2's promotion list. Like setMiBanner, the click handler
     * reads the field again at click time.
     */
    private void setTopBanner() {
        banner.setVisibility(View.VISIBLE);
        banner.setBannerData(R.layout.item_shop_banner, sourseEntity2.getMallPromotionResDTOList());
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                OnlineSourseEntity.MallPromotionResDTOListBean entity = (OnlineSourseEntity.MallPromotionResDTOListBean) model;
                ImageView ivPhoto = view.findViewById(R.id.ivBanner);
                ImageUtil.showModleRoundImage(getActivity(), entity.getImg(), ivPhoto, 8);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (StrUtil.isNotEmpty(sourseEntity2.getMallPromotionResDTOList().get(position).getJumpUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), sourseEntity2.getMallPromotionResDTOList().get(position).getJumpUrl());
                    BurUtil.UMburData(getActivity(), sourseEntity2.getMallPromotionResDTOList().get(position).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(sourseEntity2.getMallPromotionResDTOList().get(position).getImg(), 1)));
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof AdapterShopHomeMenu && adapterShopHomeMenu != null && CollUtil.isNotEmpty(adapterShopHomeMenu.getData())) {
            ServiceUtil.jumpPublicPages(getActivity(), adapterShopHomeMenu.getData().get(position).getJumpUrl());
            BurUtil.UMburData(getActivity(), adapterShopHomeMenu.getData().get(position).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(adapterShopHomeMenu.getData().get(position).getJumpUrl() + "", 7)));
            GrioUtils.grioBurData(EventId.mall_page, JsonUtil.obj2Map(new BurGrioentity("category_detail", "mall", !StrUtil.isBlank(adapterShopHomeMenu.getData().get(position).getName()) ? adapterShopHomeMenu.getData().get(position).getName() : "")));
        }
    }


    @Override
    public void onRefresh() {
        LogUtil.e("onRefresh=");
        initData();
    }


    @Override
    public void onResume() {
        // Refreshes the flash-sale block and theme on every resume, separately from initData, so
        // both reflect changes made while the fragment was in the background.
        super.onResume();
        getHomeLills();
        queryCartState();
    }

    //查询位置接口总接口
    private void queryResLocInfo(int floder) {
        // The floor value is captured by the callback, so each response reaches its own section
        // whatever order the responses arrive in. An error, a failed result or a blank body hides
        // that section.
        Map<String, Object> map = new HashMap<>();
        map.put("floor", floder);
        map.put("airportCode", StrUtil.isEmpty(airportCode) ? SpUtil.get("airportCode", "PVG") : airportCode);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryResLocInfo)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                hideView(floder);
            }

            @Override
            public void onFailure(HttpResObj httpResObj) {
                super.onFailure(httpResObj);
                hideView(floder);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) {
                    hideView(floder);
                    return;
                }
                setData(floder, response);
            }
        }).send();
    }

    private void hideView(int floder) {
        // Floors with no case are ignored. Each case hides the outer container of its section, not
        // the inner views.
        switch (floder) {
            case FLODER_TOPBANNER:
                banner.setVisibility(View.GONE);
                break;
            case FLODER_COOPRA:
                llMenu.setVisibility(View.GONE);
                break;
            case FLODER_MINIBANNER:
                mall_mibanner.setVisibility(View.GONE);
                break;
            case FLODER_SRVENRED:
                ll_saven.setVisibility(View.GONE);
                break;
            case FLODER_EIGHTRED:
                ll_eight.setVisibility(View.GONE);
                break;

            case FLODER_TEN:
                ll_ten.setVisibility(View.GONE);
                break;
            case FLODER_ELEVEN:
                ll_eleven.setVisibility(View.GONE);
                break;

            case FLODER_AVTIVITYCOUPON:
                im_avtivity_coupon.setVisibility(View.GONE);
                break;
            case FLODER_AVTIVITY:
                ll_activity.setVisibility(View.GONE);
                break;
        }
    }

    private void setData(int floder, String response) {
        // Parses the response into the floor's field and shows the section only when the parsed
        // list is non-empty. A refresh can therefore hide a section that was visible before.
        switch (floder) {
            case FLODER_TOPBANNER://头部banner
                sourseEntity2 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntity2 != null && CollUtil.isNotEmpty(sourseEntity2.getMallPromotionResDTOList())) {
                    banner.setVisibility(View.VISIBLE);
                    setTopBanner();
                } else {
                    banner.setVisibility(View.GONE);
                }
                break;
            case FLODER_COOPRA://商家活动
                sourseEntity4 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntity4 != null && CollUtil.isNotEmpty(sourseEntity4.getMallPromotionResDTOList())) {
                    llMenu.setVisibility(View.VISIBLE);
                    setShaopMenu();
                } else {
                    llMenu.setVisibility(View.GONE);
                }
                break;
            case FLODER_MINIBANNER:
                sourseEntity5 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntity5 != null && CollUtil.isNotEmpty(sourseEntity5.getMallPromotionResDTOList())) {
                    mall_mibanner.setVisibility(View.VISIBLE);
                    setMiBanner();
                } else {
                    mall_mibanner.setVisibility(View.GONE);
                }
                break;

            case FLODER_SRVENRED:
                //sevenRed
                sourseEntity7 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntity7 != null && CollUtil.isNotEmpty(sourseEntity7.getMallPromotionResDTOList())) {
                    setSavenBanner();
                } else {
                    ll_saven.setVisibility(View.GONE);
                }
                break;
            case FLODER_EIGHTRED:
                sourseEntity8 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                // The eight section needs exactly two items, one for each fixed image. Any other
                // count hides it.
                if (sourseEntity8 != null && CollUtil.isNotEmpty(sourseEntity8.getMallPromotionResDTOList()) && sourseEntity8.getMallPromotionResDTOList().size() == 2) {
                    OnlineSourseEntity.MallPromotionResDTOListBean obj1 = sourseEntity8.getMallPromotionResDTOList().get(0);
                    OnlineSourseEntity.MallPromotionResDTOListBean obj2 = sourseEntity8.getMallPromotionResDTOList().get(1);
                    ImageUtil.showModleRoundImage(getActivity(), obj1.getImg(), im_eight_one, 8);
                    ImageUtil.showModleRoundImage(getActivity(), obj2.getImg(), im_eight_two, 8);
                    ll_eight.setVisibility(View.VISIBLE);
                    im_eight_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StrUtil.isNotEmpty(obj1.getJumpUrl())) {
                                ServiceUtil.jumpPublicPages(getActivity(), obj1.getJumpUrl());
                                BurUtil.UMburData(getActivity(), obj1.getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(obj1.getImg(), 1)));
                            }
                        }
                    });
                    im_eight_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StrUtil.isNotEmpty(obj2.getJumpUrl())) {
                                ServiceUtil.jumpPublicPages(getActivity(), obj2.getJumpUrl());
                                BurUtil.UMburData(getActivity(), obj2.getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(obj2.getImg(), 1)));
                            }
                        }
                    });
                } else {
                    ll_eight.setVisibility(View.GONE);
                }
                break;

            case FLODER_TEN:
                sourseEntity10 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntity10 != null && CollUtil.isNotEmpty(sourseEntity10.getMallPromotionResDTOList())) {
                    ll_ten.setVisibility(View.VISIBLE);
                    setTenData();
                } else {
                    ll_ten.setVisibility(View.GONE);
                }
                break;
            case FLODER_ELEVEN:
                sourseEntity11 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntity11 != null && CollUtil.isNotEmpty(sourseEntity11.getMallPromotionResDTOList())) {
                    ll_eleven.setVisibility(View.VISIBLE);
                    setElevenData();
                } else {
                    ll_eleven.setVisibility(View.GONE);
                }
                break;
            case FLODER_AVTIVITYCOUPON:
                sourseEntityNo2 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                // The coupon image shows only when the first promotion has a non-empty image URL.
                if (sourseEntityNo2 != null && CollUtil.isNotEmpty(sourseEntityNo2.getMallPromotionResDTOList()) && StrUtil.isNotEmpty(sourseEntityNo2.getMallPromotionResDTOList().get(0).getImg())) {
                    im_avtivity_coupon.setVisibility(View.VISIBLE);
                    ImageUtil.showImage(getActivity(), sourseEntityNo2.getMallPromotionResDTOList().get(0).getImg(), im_avtivity_coupon);

                } else {
                    im_avtivity_coupon.setVisibility(View.GONE);
                }
                break;
            case FLODER_AVTIVITY:
                sourseEntityNo3 = JsonUtil.json2Bean(response, OnlineSourseEntity.class);
                if (sourseEntityNo3 != null && CollUtil.isNotEmpty(sourseEntityNo3.getMallPromotionResDTOList())) {
                    // Shows the activity overlay once per promotion id. A matching stored id keeps
                    // it hidden; a new id shows it and stores the id, so the next refresh hides
                    // it. Example: stored "" and response id 42 show the overlay and store "42";
                    // the next refresh with 42 keeps it hidden.
                    if (SpUtil.get("online_shop_promotionId", "").equals(sourseEntityNo3.getMallPromotionResDTOList().get(0).getPromotionId() + "")) {
                        ll_activity.setVisibility(View.GONE);
                    } else {
                        ll_activity.setVisibility(View.VISIBLE);
                        ImageUtil.showActivityImage(getActivity(), sourseEntityNo3.getMallPromotionResDTOList().get(0).getImg(), im_shop_activity);
                        SpUtil.put("online_shop_promotionId", sourseEntityNo3.getMallPromotionResDTOList().get(0).getPromotionId() + "");
                    }
                } else {
                    ll_activity.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Splits the promotion list into `lines` consecutive sublists, one per row of the vertical
     * list. The last row takes any remainder.
     */
    private void setElevenData() {
        if (StrUtil.isNotEmpty(sourseEntity11.getIcon())) {
            ImageUtil.showTopNoDeRoundImage(getActivity(), sourseEntity11.getIcon(), im_shop_eleven, 8, 1);
        }

        int lines = sourseEntity11.getLines();
        int totolRow;
        // Example: 6 items and 3 lines divide evenly, so rows are [0,2), [2,4), [4,6). With 7
        // items and 3 lines, totolRow is (7+1)/3 = 2, giving [0,2), [2,4), and a last row of
        // [4,7). With 5 items and 2 lines, totolRow is 3, giving [0,3) and [3,5).
        if (sourseEntity11.getMallPromotionResDTOList().size() % lines == 0) {
            totolRow = sourseEntity11.getMallPromotionResDTOList().size() / lines;
        } else {
            totolRow = (sourseEntity11.getMallPromotionResDTOList().size() + 1) / lines;
        }

        List<List<OnlineSourseEntity.MallPromotionResDTOListBean>> lists = new ArrayList<>();
        if (sourseEntity11.getMallPromotionResDTOList().size() % lines == 0) {
            for (int i = 0; i < lines; i++) {
                lists.add(sourseEntity11.getMallPromotionResDTOList().subList(i * totolRow, (i + 1) * totolRow));
            }
        } else {
            for (int i = 0; i < lines; i++) {
                if (i == lines - 1) {
                    lists.add(sourseEntity11.getMallPromotionResDTOList().subList(i * totolRow, sourseEntity11.getMallPromotionResDTOList().size()));
                } else {
                    lists.add(sourseEntity11.getMallPromotionResDTOList().subList(i * totolRow, (i + 1) * totolRow));
                }
            }
        }
        // Each adapter item is a whole row (a sublist); a new adapter is built on every refresh.
        AdapterShopEleven adapterShopEleven = new AdapterShopEleven(R.layout.item_shop_childeleven, lists);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ry_shop_eleven.setLayoutManager(manager);
        ry_shop_eleven.setAdapter(adapterShopEleven);
    }

    /**
     * The icon loads only when present, so an empty icon leaves the previous image in place. Items
     * appear in a horizontal list, and a click opens the jump URL of the item at that position in
     * the adapter's data.
     */
    private void setTenData() {
        if (StrUtil.isNotEmpty(sourseEntity10.getIcon())) {
            ImageUtil.showTopNoDeRoundImage(getActivity(), sourseEntity10.getIcon(), im_shop_ten, 8, 1);
        }
        AdapterShopTen adapterTen = new AdapterShopTen(R.layout.item_shop_childten, sourseEntity10.getMallPromotionResDTOList());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_shop_ten.setLayoutManager(manager);
        ry_shop_ten.setAdapter(adapterTen);
        adapterTen.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceUtil.jumpPublicPages(getActivity(), adapterTen.getData().get(position).getJumpUrl());
            }
        });
    }

    /**
     * Theme data from the last queryCartState response. It is null after an error or a failure,
     * and the app bar offset listener reads it to pick the header background.
     */
    ShopAuraEntitiy shopAuraEntitiy;

}
