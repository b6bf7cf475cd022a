/*
 * Builds the home tab: on creation it reads the stored airport, then requests navigation menus,
 * banners, the new-user gift, content modules, recommended shop categories and, when a token is
 * stored, followed trips, and each callback shows or hides its own section. getTopBanner always
 * chains into getAura and then msgHasRead, so header colors and the message icon are chosen only
 * after the banner list and background image are known, and the AppBarLayout offset listener
 * re-applies the same choices while the header scrolls. The airportCode stored in SpUtil is shared
 * state: nearly every request sends it, and initLocation, cheakAirport and the ResAirport event
 * handler rewrite it before reloading sections. EventBus is registered in onStart and unregistered
 * in onDestroy, and the flash sale countdown runs on an Rx interval that is disposed before a new
 * one starts and in onDestroy.
 */
package com.zenmevio.atline.page.home;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.NetUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterHomeBottomMenu;
import com.zenmevio.atline.adapter.AdapterHomeKill;
import com.zenmevio.atline.adapter.AdapterHomeModuleList;
import com.zenmevio.atline.adapter.AdapterHomeTab;
import com.zenmevio.atline.adapter.AdapterHomeTopMenu;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.entity.event.EvenHomeToTop;
import com.zenmevio.atline.entity.event.EvenSelectPageEntity;
import com.zenmevio.atline.entity.event.EvenUpdateEntity;
import com.zenmevio.atline.entity.event.EventIsAREntity;
import com.zenmevio.atline.entity.event.EventLocationPageEntity;
import com.zenmevio.atline.entity.event.EventShopList;
import com.zenmevio.atline.entity.other.NoticeDateEntity;
import com.zenmevio.atline.entity.req.HomeAuraEntitiy;
import com.zenmevio.atline.entity.res.HomeFixedModuleEntity;
import com.zenmevio.atline.entity.res.HomeLillEntity;
import com.zenmevio.atline.entity.res.HomeMenuList;
import com.zenmevio.atline.entity.res.HomeMoudleListEntity;
import com.zenmevio.atline.entity.res.HomeTabsEntity;
import com.zenmevio.atline.entity.res.NoticePort;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.ResRouteEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.entity.res.ResSysDict;
import com.zenmevio.atline.entity.res.home.HomeBannerList;
import com.zenmevio.atline.entity.res.home.NewUserPagEntity;
import com.zenmevio.atline.page.home.airportssearch.AirportsSearchActivity;
import com.zenmevio.atline.page.home.security.FastSecAct;
import com.zenmevio.atline.page.mine.ListCardsAct;
import com.zenmevio.atline.page.message.MsgAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.BounceRecyclerView;
import com.zenmevio.atline.view.DialogAirPortnoticeFragment;
import com.loper7.pricetextviewlibrary.PriceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab fragment. It implements the adapter item-click interface with an empty body; each list
 * instead registers its own listener in initView or initSeekBar.
 */
public class NewHomeFry extends BaseFry implements BaseQuickAdapter.OnItemClickListener {
    private NoticeDialogUtil customDialog;
    @BindView(R.id.banner)
    XBanner topbanner;
    @BindView(R.id.routebanner)
    XBanner routebanner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.parent_home)
    LinearLayout parent_home;
    @BindView(R.id.view_de)
    View view_de;
    @BindView(R.id.tab_bottom)
    TabLayout tab_bottom;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_tabvp)
    ViewPager home_tabvp;
    @BindView(R.id.ry_topmenu)
    RecyclerView ry_topmenu;
    @BindView(R.id.ry_menu1)
    BounceRecyclerView ryMenu1;
    private AdapterHomeBottomMenu bottomMenu;
    private AdapterHomeTopMenu topMenu;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.im_ar)
    ImageView imAr;
    @BindView(R.id.im_msg)
    ImageView imMsg;
    @BindView(R.id.im_airport)
    ImageView im_airport;
    @BindView(R.id.tv_airport)
    TextView tvAirport;
    @BindView(R.id.tv_airport_en)
    TextView tv_airport_en;
    @BindView(R.id.middlebanner)
    XBanner middlebanner;

    @BindView(R.id.ry_moudlelist)
    RecyclerView ry_moudlelist;
    private AdapterHomeModuleList adapterHomeModuleList;
    private AdapterHomeKill adapterHomeKill;

    @BindView(R.id.ll_home_live)
    LinearLayout ll_home_live;
    @BindView(R.id.ll_home_shop)
    LinearLayout ll_home_shop;

    @BindView(R.id.ll_liveandshop)
    LinearLayout ll_liveandshop;

    @BindView(R.id.tv_shop_spuname)
    TextView tv_shop_spuname;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.im_shop_img)
    ImageView im_shop_img;

    private AdapterHomeTab shopTab;
    private List<ResSysDict> shopTypeList;

    @BindView(R.id.im_live_img)
    ImageView im_live_img;
    @BindView(R.id.tv_live_spuname)
    TextView tv_live_spuname;
    @BindView(R.id.tv_live_name)
    TextView tv_live_name;

    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;

    /**
     * Tab strip background, created lazily on the first offset change and then reused; its colors
     * are replaced on every offset change before it is set on tab_bottom again.
     */
    private GradientDrawable aDrawable;
    /**
     * Handle of the running countdown. It is set in onSubscribe and disposed before a new
     * countdown starts, when the time runs out, when isok is true, and in onDestroy.
     */
    private Disposable mDisposable;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;

    /**
     * Set by setAura at the start of initView. The header height used by getAura, notBanner and
     * the offset listener is this value plus 44 dp.
     */
    int statusBarHeight;
    /**
     * Read on every countdown tick; when true the tick disposes the timer instead of updating the
     * clock.
     */
    private boolean isok;

    /**
     * Set when the user picks another airport, so that the next initSeekBar call with more than
     * ten entries scrolls the function menu back to its first item and resets the seek bar;
     * initSeekBar clears it again.
     */
    boolean isChange;
    @BindView(R.id.ll_kill)
    RelativeLayout ll_kill;
    @BindView(R.id.ll_killmo)
    RelativeLayout ll_killmo;
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    @BindView(R.id.tv_kill_name)
    TextView tv_kill_name;
    @BindView(R.id.ll_secondkill)
    LinearLayout ll_secondkill;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    /**
     * Makes the slide event fire once per gesture: a drag clears it, and the following idle state
     * records the event and sets it.
     */
    boolean isstop;
    private HomeFixedModuleEntity fixedModuleEntity;
    private HomeBannerList homeTopBannerList, homeMiddleBannerList;
    private HomeMoudleListEntity homeMoudleListEntity;
    private HomeMenuList homeMenuList;
    private HomeLillEntity killEntity;
    @BindView(R.id.ll_topbanner_bg)
    LinearLayout ll_topbanner_bg;
    @BindView(R.id.ll_my_routes)
    LinearLayout llMyRoutes;
    @BindView(R.id.im_newuserpag)
    ImageView im_newuserpag;
    private NewUserPagEntity newUserPagEntity;
    /**
     * Follow id of the route card selected last. setRouteBanner uses it to reopen the same card
     * after the list reloads; it stays 0 until a page is selected.
     */
    private long userFollowId = 0;
    private ResRouteEntity resRouteEntities;
    /**
     * Query parameters of the last menu url starting with airService, rebuilt by getUrlt and read
     * only by the airService case in menuClickIn.
     */
    private Map<String, String> querymap;
    /**
     * Request body for queryLocationAirPort. It is created once, and each successful location
     * overwrites the same six keys.
     */
    private Map<String, String> locationMap;
    /**
     * Becomes true once the user picks an airport through the ResAirport event; from then on
     * initLocation stops asking the server for the airport nearest the device, so the manual
     * choice holds.
     */
    private boolean customerAirport = false;
    /**
     * Flash sale items backing the view flipper. setKilldata appends each accepted list twice,
     * isnew compares incoming items against it, and nothing in this class clears it, so it grows
     * with each rebuild.
     */
    List<HomeLillEntity.SpuListBean> spuListnew = new ArrayList<>();
    /**
     * Remaining countdown time in milliseconds. setSecont sets it from the end date and each tick
     * lowers it by 1000 before formatting.
     */
    long secondKillRemainMillis = 0;

    /**
     * Location permissions that toLocation requests on API 23 to 29.
     */
    private String[] permissionStr = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * The same two location permissions plus MANAGE_EXTERNAL_STORAGE, requested by toLocation on
     * API 30 and above.
     */
    private String[] permission11Str = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };

    /**
     * Last parsed getAura result. A non-empty getUpImgMin means the header has a background image,
     * and every color rule in this class then picks white text and icons.
     */
    HomeAuraEntitiy auraEntitiy;

    private long lastTime = 0;
    /**
     * Time of the last accepted menu click; menuClickIn drops any click less than one second after
     * it.
     */
    private long itemClickTime;

    /**
     * Stays true until the first navigation request finishes, whatever its outcome; onResume only
     * retries a missing menu after that, so it does not duplicate the request still running from
     * initData.
     */
    boolean isFirst = true;
    /**
     * Set when a message-state request finishes. Until then the offset listener leaves the airport
     * text colors, arrow and message icon to getAura and msgHasRead.
     */
    boolean isCoplete;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static NewHomeFry newInstance() {
        Bundle args = new Bundle();
        NewHomeFry fragment = new NewHomeFry();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_newhome, container, false);
        init(this, view, "home");
        initView(view);
        initData();
        return view;
    }

    /**
     * Sends the first round of requests. The flash sale entrance and the message state are not
     * requested here but in onResume, and the route card row is hidden at once when no token is
     * stored, since the followed-trips request needs a logged-in user.
     */
    private void initData() {
        initLocation();
        getNavigationList();

        getTopBanner();
        getBottomBanner();
        getNewUserPag();
        getFixedMoudle();
        getHomeMoudle();
        getShopTypeList();
        if (!StrUtil.isBlank(SpUtil.get("token"))) {
            getRouteBanner();
        } else {
            llMyRoutes.setVisibility(View.GONE);

        }
    }

    /**
     * Makes sure an airport is stored and shown, then uses the last device location. With no
     * stored code it first writes PVG and its fixed display name, so every request that reads
     * airportCode afterwards finds a value; the English name line is shown only when
     * default_airport_name is not blank.
     */
    private void initLocation() {
        if (StrUtil.isBlank(SpUtil.get("airportCode"))) {
            tvAirport.setText("\u4e0a\u6d77\u6d66\u4e1c");
            tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
            tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
            SpUtil.put("airportCode", "PVG");
            SpUtil.put("airportName", "\u4e0a\u6d77\u6d66\u4e1c");
        } else {
            tvAirport.setText("" + SpUtil.get("airportName"));
            tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
            tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);

        }
        // Status 200 fills locationMap from the location and, unless the user picked an airport,
        // asks the server for the matching airport. Status 201 does nothing. Any other status only
        // applies the default airport, and only when no code is stored.
        ResLocationSp resLocationSp = LocationUtil.getInstance().getLocation();
        LogUtil.e("resLocationSp=" + resLocationSp.getStatus());
        switch (resLocationSp.getStatus()) {
            case 201:
                break;
            case 200:
                if (locationMap == null) {
                    locationMap = new HashMap<>();
                }
                locationMap.put("adCityCode", resLocationSp.getBdLocation().getAdCode());
                locationMap.put("cityName", resLocationSp.getBdLocation().getCity());
                locationMap.put("lat", "" + resLocationSp.getBdLocation().getLatitude());
                locationMap.put("lon", "" + resLocationSp.getBdLocation().getLongitude());
                locationMap.put("provinceName", resLocationSp.getBdLocation().getProvince());
                // locationType is always sent as "1" from this path.
                locationMap.put("locationType", "1");
                // a manually chosen airport is not overridden by the located one
                if (!customerAirport) {
                    getAirport(locationMap);
                }
                break;
            default:
                if (StrUtil.isBlank(SpUtil.get("airportCode"))) {
                    tvAirport.setText("\u4e0a\u6d77\u6d66\u4e1c");
                    SpUtil.put("default_airport_name", "");
                    SpUtil.put("airportCode", "PVG");
                    SpUtil.put("airportName", "\u4e0a\u6d77\u6d66\u4e1c");
                    tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
                    tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Loads the user's followed trips, requesting page 1 with pageCount 6, into the route banner.
     * Error, failure, a blank body or an empty list all hide the row; a non-empty list shows it
     * and rebuilds the cards through setRouteBanner.
     */
    private void getRouteBanner() {
        Map<String, Object> quest = new HashMap<>();
        quest.put("pageCount", 6);
        quest.put("pageIndex", 1);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getUserFollowFlights))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        llMyRoutes.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        llMyRoutes.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            llMyRoutes.setVisibility(View.GONE);
                            return;
                        }
                        // The field is replaced on every response, so onPageSelected and the
                        // position lookup in setRouteBanner always work on the newest list.
                        resRouteEntities = JsonUtil.json2Bean(response, ResRouteEntity.class);
                        if (resRouteEntities != null && CollUtil.isNotEmpty(resRouteEntities.getList())) {
                            llMyRoutes.setVisibility(View.VISIBLE);
                            setRouteBanner();
                        } else {
                            llMyRoutes.setVisibility(View.GONE);
                        }
                    }
                }).send();
    }

    /**
     * Requests the top_new banner for the stored airport. Every outcome ends in getAura, which
     * always ends in msgHasRead, so the header colors and message icon are decided only after the
     * banner state of this response is applied.
     */
    private void getTopBanner() {
        Map<String, String> quest = new HashMap<>();
        quest.put("airportCode", SpUtil.get("airportCode", "PVG"));
        quest.put("bannerType", "top_new");
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.queryHomeBannerList))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // On error the field homeTopBannerList keeps its previous value, so
                        // getAura and the offset listener still color the header as if the last
                        // banner list were present.
                        ll_topbanner_bg.setVisibility(View.GONE);
                        notBanner();
                        getAura();
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        ll_topbanner_bg.setVisibility(View.GONE);
                        notBanner();
                        getAura();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            ll_topbanner_bg.setVisibility(View.GONE);
                            notBanner();
                            getAura();
                            return;
                        }

                        // A parsed list with entries fills the banner and switches to the banner
                        // layout; a null result or empty list switches to the plain layout.
                        homeTopBannerList = JsonUtil.json2Bean(response, HomeBannerList.class);
                        if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                            setBanner(homeTopBannerList);
                            haveBanner();
                        } else {
                            notBanner();
                        }
                        getAura();
                    }
                }).send();
    }

    /**
     * Stores the raw system config response under SP_SYS_CONFIG. The empty onError and onFailure
     * bodies skip the CommonCallback defaults, so a failed request leaves the stored config
     * unchanged and shows nothing.
     */
    private void getConfig() {
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.querySysConfigComm))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onFailure(HttpResObj obj) {

                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        SpUtil.put("SP_SYS_CONFIG", response);

                    }
                }).send();
    }

    /**
     * Loads the header background for the stored airport and sets the airport text and arrow
     * colors to match it. Every outcome, including an empty body, finishes by calling msgHasRead
     * so the message icon uses the same banner and background state.
     */
    private void getAura() {
        Map<String, String> params = new HashMap<>();
        params.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getAura))
                .setObj(params)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On error or failure the header falls back to a white background with
                        // black222 text and the black arrow, regardless of whether a top banner is
                        // shown.
                        parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                        tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                        tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                        im_airport.setImageResource(R.mipmap.ic_black_down);
                        msgHasRead();
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                        tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                        tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                        im_airport.setImageResource(R.mipmap.ic_black_down);
                        msgHasRead();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body leaves background and colors as they were and goes
                        // straight to msgHasRead.
                        if (StrUtil.isNotEmpty(response)) {
                            auraEntitiy = JsonUtil.json2Bean(response, HomeAuraEntitiy.class);
                            // The header height is reset to status bar plus 44 dp before the image
                            // is drawn into parent.
                            ServiceUtil.setViewLayoutParams(parent, (statusBarHeight + AndroidUtil.dp2px(44)));
                            // With a background image the text and arrow are white whether or not
                            // a banner exists. Without one the background is white, and the text
                            // is white only when a banner sits behind the header, otherwise
                            // black222.
                            if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                                ImageUtil.showImageBg(getActivity(), auraEntitiy.getUpImgMin(), R.mipmap.ic_banner_defult, parent);
                                if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                                    tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    im_airport.setImageResource(R.mipmap.ic_white_down);
                                } else {
                                    tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    im_airport.setImageResource(R.mipmap.ic_white_down);
                                }

                            } else {
                                parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                                if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                                    tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    im_airport.setImageResource(R.mipmap.ic_white_down);
                                } else {
                                    tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                                    tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                                    im_airport.setImageResource(R.mipmap.ic_black_down);
                                }
                            }
                        }
                        msgHasRead();
                    }
                }).send();
    }

    /** Layout without a top banner. */
    private void notBanner() {
        ll_topbanner_bg.setVisibility(View.GONE);
        // The content starts 10 dp from the top, the header background is fully opaque (alpha 255)
        // and the spacer view_de takes the full header height, so nothing slides under the header.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (ll_items.getLayoutParams());
        layoutParams.topMargin = AndroidUtil.dp2px(10);
        ll_items.setLayoutParams(layoutParams);
        parent.getBackground().setAlpha(Math.abs(255));
        LinearLayout.LayoutParams deParams = (LinearLayout.LayoutParams) view_de.getLayoutParams();
        deParams.height = statusBarHeight + AndroidUtil.dp2px(44);
        view_de.setLayoutParams(deParams);
    }

    /** Layout with a top banner. */
    private void haveBanner() {
        ll_topbanner_bg.setVisibility(View.VISIBLE);
        // The content starts 170 dp down so it sits below the banner, the header background is
        // fully transparent so the banner shows through, and the spacer collapses to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (ll_items.getLayoutParams());
        layoutParams.topMargin = AndroidUtil.dp2px(170);
        ll_items.setLayoutParams(layoutParams);
        parent.getBackground().setAlpha(Math.abs(0));
        LinearLayout.LayoutParams deParams = (LinearLayout.LayoutParams) view_de.getLayoutParams();
        deParams.height = 0;
        view_de.setLayoutParams(deParams);
    }

    /**
     * Binds the middle banner images with an 8-pixel-radius rounded corner and visible indicator
     * points; only items with a non-blank jumpUrl react to clicks.
     */
    private void setMiddleBanner(HomeBannerList bannerList) {
        middlebanner.setBannerData(R.layout.item_middlebanner, bannerList.getBannerList());
        middlebanner.setPointsIsVisible(true);
        middlebanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                HomeBannerList.BannerListBean image = (HomeBannerList.BannerListBean) model;
                ImageView ivmiddleBanner = view.findViewById(R.id.ivmiddleBanner);
                ImageUtil.showModleRoundImage(getActivity(), image.getBannerImage(), ivmiddleBanner, 8);
            }
        });
        middlebanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The guard and the analytics event read the field at click time and index it by
                // position, while the jump uses the list captured when this banner was set; the
                // two are the same object when set from getBottomBanner.
                if (homeMiddleBannerList!=null&&!CollUtil.isEmpty(homeMiddleBannerList.getBannerList())){
                    if (!StrUtil.isBlank(homeMiddleBannerList.getBannerList().get(position).getJumpUrl())) {
                        BurUtil.UMburData(getActivity(), EventId.HomeMiddleBanner_Clicked, JsonUtil.obj2Map(new BurUMentity(homeMiddleBannerList.getBannerList().get(position).getJumpUrl(), 1)));
                        ServiceUtil.jumpPublicPages(getActivity(), bannerList.getBannerList().get(position).getJumpUrl());
                    }
                }
            }
        });
    }

    /**
     * Binds the top banner images with a corner radius of 1. The click handler uses the list
     * passed in, records HomeHeadBanner_Clicked with the jump url and opens it; items with a blank
     * jumpUrl ignore the click.
     */
    private void setBanner(HomeBannerList homeBannerList) {
        topbanner.setBannerData(R.layout.item_topbanner, homeBannerList.getBannerList());
        topbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                HomeBannerList.BannerListBean image = (HomeBannerList.BannerListBean) model;
                ImageView imageView = view.findViewById(R.id.ivBanner);
                ImageUtil.showModleRoundImage(getActivity(), image.getBannerImage(), imageView, 1);
            }
        });
        topbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (homeBannerList!=null&&!CollUtil.isEmpty(homeBannerList.getBannerList())){
                    if (!StrUtil.isBlank(homeBannerList.getBannerList().get(position).getJumpUrl())) {
                        BurUtil.UMburData(getActivity(), EventId.HomeHeadBanner_Clicked, JsonUtil.obj2Map(new BurUMentity(homeBannerList.getBannerList().get(position).getJumpUrl(), 1)));
                        ServiceUtil.jumpPublicPages(getActivity(), homeBannerList.getBannerList().get(position).getJumpUrl());
                    }
                }
            }
        });
    }

    /**
     * Wires the views in a fixed order: header sizing, the offline view, the AR icon,
     * pull-to-refresh, the scroll listener, header dragging, the top menu and the module list.
     * Adapters start with empty lists and are filled later by setNewData in the request callbacks.
     */
    private void initView(View view) {
        setAura();
        // A network state of 1 hides the refresh layout and shows the error view with a retry
        // listener.
        if (NetUtil.getNetWorkStart(getActivity()) == 1) {
            refreshLayout.setVisibility(View.GONE);
            showErrNetwork(view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry does nothing while the state is still 1; otherwise it sends the same
                    // requests as pull-to-refresh, then shows the list and removes the error view.
                    if (NetUtil.getNetWorkStart(getActivity()) == 1) {
                        return;
                    }
                    initLocation();
                    getNavigationList();
                    getTopBanner();
                    getBottomBanner();
                    getNewUserPag();
                    getHomeLills();
                    getFixedMoudle();
                    getHomeMoudle();
                    getShopTypeList();
                    if (!StrUtil.isBlank(SpUtil.get("token"))) {
                        getRouteBanner();
                    } else {
                        llMyRoutes.setVisibility(View.GONE);

                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    hideErrNetwork(view);
                }
            });
        }
        changeUi();
        LogUtil.e("barheight=" + BarUtil.getStatusBarHeight(getActivity()));
        refreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh re-sends the page requests including the flash sale entrance.
        // finishRefresh is called right after the requests are issued and is not tied to any
        // callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                initLocation();
                getNavigationList();
                getTopBanner();
                getBottomBanner();
                getNewUserPag();
                getHomeLills();
                getFixedMoudle();
                getHomeMoudle();
                getShopTypeList();
                if (!StrUtil.isBlank(SpUtil.get("token"))) {
                    getRouteBanner();
                } else {
                    llMyRoutes.setVisibility(View.GONE);

                }
                refreshLayout.finishRefresh();
            }
        });
        // Adjusts header colors and icons while the AppBarLayout scrolls
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (aDrawable == null) {
                    aDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(255, 244, 245, 246), Color.argb(255, 244, 245, 246)});
                }
                // Collapsed header height in pixels. With a status bar of 60 px and 44 dp equal to
                // 132 px at density 3, statusHeight is 192.
                int statusHeight = statusBarHeight + AndroidUtil.dp2px(44);
                // Only while a top banner exists does scrolling change the header alpha and spacer
                // height; without one the fixed values from notBanner stay.
                if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                    // Any scroll makes the header background opaque; at offset 0 it becomes
                    // transparent again so the banner shows, provided parent has a background.
                    if (Math.abs(verticalOffset) > 0) {
                        parent.getBackground().setAlpha(Math.abs(255));
                    } else if (Math.abs(verticalOffset) < 190) {
                        if (parent.getBackground() != null)
                            parent.getBackground().setAlpha(Math.abs(0));
                    }
                    // The spacer follows the scroll up to the header height. With statusHeight
                    // 192, an offset of -100 gives 100 px and -250 gives 192 px; at offset 0 the
                    // middle branch already sets 0, and at exactly 192 no branch runs and the
                    // height stays as it was.
                    if (Math.abs(verticalOffset) > statusHeight) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_de.getLayoutParams();
                        layoutParams.height = statusBarHeight + AndroidUtil.dp2px(44);
                        view_de.setLayoutParams(layoutParams);
                    } else if (Math.abs(verticalOffset) < statusHeight) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_de.getLayoutParams();
                        layoutParams.height = Math.abs(verticalOffset);
                        view_de.setLayoutParams(layoutParams);
                    } else if (Math.abs(verticalOffset) == 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_de.getLayoutParams();
                        layoutParams.height = 0;
                        view_de.setLayoutParams(layoutParams);
                    }
                }
                // This early message icon choice is overwritten by the blocks below once isCoplete
                // is true.
                if (haveMsg.equals("true")) {
                    if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                        if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                            imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                        } else {
                            imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                        }
                    } else {
                        if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                            imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                        } else {
                            imMsg.setImageResource(R.mipmap.ic_home_msg);
                        }
                    }

                }
                // At rest (offset 0) the text and arrow are white when either a banner or a
                // background image exists, with message icon ic_home_havemsg or ic_home_wmag;
                // otherwise black222 with ic_home_msg or ic_msg.
                if (Math.abs(verticalOffset) == 0&&isCoplete) {
                    if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                        if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            im_airport.setImageResource(R.mipmap.ic_white_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_home_wmag);
                            }

                        } else {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            im_airport.setImageResource(R.mipmap.ic_white_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_home_wmag);
                            }

                        }
                    } else {
                        if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            im_airport.setImageResource(R.mipmap.ic_white_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_home_wmag);
                            }

                        } else {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                            im_airport.setImageResource(R.mipmap.ic_black_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_msg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_msg);
                            }
                        }
                    }
                } else if (isCoplete){
                    if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                        if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            im_airport.setImageResource(R.mipmap.ic_white_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_home_wmag);
                            }

                        } else {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                            im_airport.setImageResource(R.mipmap.ic_black_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_msg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_msg);
                            }
                        }
                    } else {
                        if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            im_airport.setImageResource(R.mipmap.ic_white_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_havemsg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_home_wmag);
                            }

                        } else {
                            tvAirport.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                            tv_airport_en.setTextColor(ContextCompat.getColor(getActivity(), R.color.black222));
                            im_airport.setImageResource(R.mipmap.ic_black_down);
                            if (haveMsg.equals("true")) {
                                imMsg.setImageResource(R.mipmap.ic_home_msg);
                            } else {
                                imMsg.setImageResource(R.mipmap.ic_msg);
                            }
                        }
                    }
                }
                // When the header is fully collapsed the strip turns white with alpha |offset| *
                // 255 / appbar height, for example 400 * 255 / 800 = 127; otherwise it is opaque
                // light gray 244, 245, 246.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    aDrawable.setColors(new int[]{Color.argb(Math.abs(verticalOffset) * 255 / appbar.getHeight(), 255, 255, 255), Color.argb(Math.abs(verticalOffset) * 255 / appbar.getHeight(), 255, 255, 255)});
                    tab_bottom.setBackground(aDrawable);
                } else {
                    aDrawable.setColors(new int[]{Color.argb(255, 244, 245, 246), Color.argb(255, 244, 245, 246)});
                    tab_bottom.setBackground(aDrawable);
                }
                // tells the tab pages whether the header is fully collapsed
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    EventBusUtil.post(new EvenHomeToTop(1));
                } else {
                    EventBusUtil.post(new EvenHomeToTop(2));
                }

            }
        });
        // Lets the AppBarLayout be dragged directly
        appbar.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the AppBarLayout is laid out; the behavior must already
                // be an AppBarLayout.Behavior, or the cast or the call on it throws.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });

        // Top navigation uses a five-column grid. A click records the item's own burying-point
        // event, then routes through menuClickIn, which applies the one-second click filter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        ry_topmenu.setLayoutManager(layoutManager);
        topMenu = new AdapterHomeTopMenu(R.layout.item_home_menu_top, new ArrayList<>());
        ry_topmenu.setAdapter(topMenu);
        topMenu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BurUtil.UMburData(getActivity(), topMenu.getData().get(position).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity()));
                menuClickIn(topMenu, position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ry_moudlelist.setLayoutManager(linearLayoutManager);
        // Module cards report clicks per child view; the child id decides which entry of the
        // module's content list supplies the url and event name.
        adapterHomeModuleList = new AdapterHomeModuleList(new ArrayList<>());
        ry_moudlelist.setAdapter(adapterHomeModuleList);
        adapterHomeModuleList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String flagUrl = "";
                String buryPoint = "";
                // Child ids ending in one, two, three and four pick content entries 0, 1, 2 and 3,
                // so the module's content list must hold at least that many entries. Any other id
                // leaves both strings empty, and the event and jump still run with them.
                switch (view.getId()) {
                    case R.id.ll_half_half_one:
                    case R.id.ll_two_half_one:
                    case R.id.ll_two_two_one:
                    case R.id.ll_half_two_one:
                        flagUrl = adapterHomeModuleList.getData().get(position).getContentList().get(0).getUrl();
                        buryPoint = adapterHomeModuleList.getData().get(position).getContentList().get(0).getBuryPoint();
                        break;
                    case R.id.ll_half_half_two:
                    case R.id.ll_two_two_two:
                    case R.id.ll_two_half_two:
                    case R.id.ll_half_two_two:
                        flagUrl = adapterHomeModuleList.getData().get(position).getContentList().get(1).getUrl();
                        buryPoint = adapterHomeModuleList.getData().get(position).getContentList().get(1).getBuryPoint();
                        break;

                    case R.id.ll_two_two_three:
                    case R.id.ll_two_half_three:
                    case R.id.ll_half_two_three:
                        flagUrl = adapterHomeModuleList.getData().get(position).getContentList().get(2).getUrl();
                        buryPoint = adapterHomeModuleList.getData().get(position).getContentList().get(2).getBuryPoint();
                        break;
                    case R.id.ll_two_two_four:
                        flagUrl = adapterHomeModuleList.getData().get(position).getContentList().get(3).getUrl();
                        buryPoint = adapterHomeModuleList.getData().get(position).getContentList().get(3).getBuryPoint();
                        break;
                }
                BurUtil.UMburData(getActivity(), buryPoint, JsonUtil.obj2Map(new BurUMentity(flagUrl, 2)));
                ServiceUtil.jumpPublicPages(getActivity(), flagUrl);
            }
        });
    }

    /**
     * Reads the status bar height stored under bar_height, falling back to 35 dp in pixels. The
     * stored value must be a decimal integer string, or parseInt throws; it becomes the header's
     * top padding and part of its height.
     */
    private void setAura() {
        statusBarHeight = Integer.parseInt(SpUtil.get("bar_height", "" + AndroidUtil.dp2px(35)));
        parent.setPadding(0, statusBarHeight, 0, 0);
        ServiceUtil.setViewLayoutParams(parent, (statusBarHeight + AndroidUtil.dp2px(44)));
    }

    /**
     * Requests the middle banner quietly, without a progress dialog. The banner is visible only
     * for a parsed non-empty list; error, failure, a blank body or an empty list hide it.
     */
    private void getBottomBanner() {
        Map<String, String> quest = new HashMap<>();
        quest.put("airportCode", SpUtil.get("airportCode", "PVG"));
        quest.put("bannerType", "middle");
        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.queryHomeBannerList))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        middlebanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        middlebanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {

                        if (StrUtil.isBlank(response)) {
                            middlebanner.setVisibility(View.GONE);
                            return;
                        }

                        homeMiddleBannerList = JsonUtil.json2Bean(response, HomeBannerList.class);
                        if (homeMiddleBannerList != null && homeMiddleBannerList.getBannerList() != null && homeMiddleBannerList.getBannerList().size() > 0) {
                            middlebanner.setVisibility(View.VISIBLE);
                            setMiddleBanner(homeMiddleBannerList);

                        } else {
                            middlebanner.setVisibility(View.GONE);
                        }
                    }
                }).send();
    }

    /**
     * Loads the content modules for the stored airport; a non-empty list replaces the adapter data
     * and shows the list, and every other outcome hides it.
     */
    private void getHomeMoudle() {
        Map<String, String> quest = new HashMap<>();
        quest.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.queryModuleList))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        ry_moudlelist.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        ry_moudlelist.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            ry_moudlelist.setVisibility(View.GONE);
                            return;
                        }
                        homeMoudleListEntity = JsonUtil.json2Bean(response, HomeMoudleListEntity.class);
                        if (homeMoudleListEntity != null && CollUtil.isNotEmpty(homeMoudleListEntity.getModuleList())) {
                            ry_moudlelist.setVisibility(View.VISIBLE);
                            adapterHomeModuleList.setNewData(homeMoudleListEntity.getModuleList());
                        } else {
                            ry_moudlelist.setVisibility(View.GONE);
                        }
                    }
                }).send();
    }

    /**
     * Requests the flash sale entrance of type front. It runs from onResume, refresh, retry, the
     * airport change, the AR event and the end of a countdown; any non-null parse is shown through
     * setKilldata, everything else hides the block.
     */
    private void getHomeLills() {
        Map<String, String> quest = new HashMap<>();
        quest.put("type", "front");
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getSecKillEntrance))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        ll_kill.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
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
                            setKilldata();
                        } else {
                            ll_kill.setVisibility(View.GONE);

                        }
                    }
                }).send();
    }

    /**
     * Shows the flash sale block, its background when given, and the product pages. The flipper is
     * rebuilt only when isnew reports at least one item not shown before, so an unchanged list
     * keeps the current pages and their position.
     */
    private void setKilldata() {
        ll_kill.setVisibility(View.VISIBLE);
        if (StrUtil.isNotEmpty(killEntity.getBgImg())) {
            ImageUtil.showImageBg(getActivity(), killEntity.getBgImg(), R.color.white, ll_killmo);
        }
        if (CollUtil.isNotEmpty(killEntity.getSpuList())) {
            if (!isnew()) {
                // Each accepted list is appended twice and one page is built per pair. For a first
                // list A, B, C the backing list becomes A, B, C, A, B, C and the pages are (A, B),
                // (C, A) and (B, C), so every item appears twice with different neighbors.
                view_flipper.removeAllViews();

                spuListnew.addAll(killEntity.getSpuList());
                spuListnew.addAll(killEntity.getSpuList());
                for (int i = 0; i < (spuListnew.size()) / 2; i++) {
                    view_flipper.addView(getkillView(i));
                }

            }

        }
        // Upcoming-activity text takes priority over the countdown; the countdown is shown and
        // started only when there is no such text and isShowSecKill is true.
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
    }

    /** Marks already shown items and returns true if every item of the new list was shown before. */
    private boolean isnew() {
        boolean isnew = true;
        List<HomeLillEntity.SpuListBean> spuListnew1 = killEntity.getSpuList();
        // Ids are compared with ==, and the mark is set on the incoming objects. Example: with A,
        // B, A, B already shown and B, C arriving, B is marked and C is not, so the result is
        // false and the flipper is rebuilt from A, B, A, B, B, C, B, C as four pages.
        for (int i = 0; i < spuListnew1.size(); i++) {
            for (int j = 0; j < spuListnew.size(); j++) {
                if (spuListnew1.get(i).getSpuId() == spuListnew.get(j).getSpuId()) {
                    spuListnew1.get(i).setIshis(true);
                }
            }
        }
        for (int j = 0; j < spuListnew1.size(); j++) {
            if (!spuListnew1.get(j).isIshis()) {
                isnew = false;
            }
        }
        return isnew;
    }

    /** Builds one flipper page showing the items at i * 2 and i * 2 + 1. */
    private View getkillView(int i) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homekills, null);
        // Index i * 2 + 1 always exists because setKilldata adds each list twice, keeping the size
        // even. The price line puts the unit before the price when a unit is given, so unit "$"
        // and price "9.9" show "$9.9", and a missing price shows nothing.
        HomeLillEntity.SpuListBean spuListBean = spuListnew.get(i * 2);
        ImageView killimg = (ImageView) view.findViewById(R.id.im_item_killimg);
        ImageUtil.showRoundImage(getActivity(), spuListBean.getHeadImg(), killimg, 4);
        TextView tv_itemlill_nane = (TextView) view.findViewById(R.id.tv_itemlill_nane);
        tv_itemlill_nane.setText(StrUtil.isNotEmpty(spuListBean.getSpuName()) ? spuListBean.getSpuName() : "");
        PriceTextView tv_killlose_price = (PriceTextView) view.findViewById(R.id.tv_killlose_price);
        tv_killlose_price.setText(StrUtil.isNotEmpty(spuListBean.getPrice()) ? (StrUtil.isNotEmpty(spuListBean.getUnit()) ? (spuListBean.getUnit() + spuListBean.getPrice()) : "" + spuListBean.getPrice()) : "");

        HomeLillEntity.SpuListBean spuListBean1 = spuListnew.get(i * 2 + 1);
        ImageView killimg1 = (ImageView) view.findViewById(R.id.im_itemtwo_killimg);
        ImageUtil.showRoundImage(getActivity(), spuListBean1.getHeadImg(), killimg1, 4);
        TextView tv_itemlill_nane1 = (TextView) view.findViewById(R.id.tv_itemtwolill_nane);
        tv_itemlill_nane1.setText(StrUtil.isNotEmpty(spuListBean1.getSpuName()) ? spuListBean1.getSpuName() : "");
        PriceTextView tv_killlose_price1 = (PriceTextView) view.findViewById(R.id.tv_killtwolose_price);
        tv_killlose_price1.setText(StrUtil.isNotEmpty(spuListBean1.getPrice()) ? (StrUtil.isNotEmpty(spuListBean1.getUnit()) ? (spuListBean1.getUnit() + spuListBean1.getPrice()) : "" + spuListBean1.getPrice()) : "");
        return view;

    }

    /** Starts the flash sale countdown. */
    private void setSecont(HomeLillEntity killEntity) {
        // Disposing the earlier timer first keeps only one countdown writing to the clock views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // The countdown length is end minus now. At 10:00 with an end of 12:30 this gives
        // 9,000,000 ms, and the first tick shows 02:29:59.
        secondKillRemainMillis = (killEntity.getEndDate() - System.currentTimeMillis());
        LogUtil.e("date=" + secondKillRemainMillis);
        // An end date at or before now starts no timer; the row keeps whatever setKilldata and
        // earlier ticks left in it.
        if (secondKillRemainMillis <= 0) {
            return;
        }
        ll_secondkill.setVisibility(View.VISIBLE);
        // ticks once a second; reloads the entrance when the time is up
        Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick checks isok before anything else and stops the timer without
                        // touching the clock when it is set.
                        if (isok) {
                            if (mDisposable != null && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                        } else {
                            // When the time is up the timer stops and the entrance is requested
                            // again, which may start a new countdown through setKilldata.
                            if (secondKillRemainMillis <= 0) {
                                if (mDisposable != null && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }
                                getHomeLills();
                            } else {

                                // The remaining time drops before formatting. Example: 3,726,000
                                // ms becomes 3,725,000, that is 3725 s, shown as 01, 02 and 05;
                                // hours are not wrapped at 24, so 30 hours left shows 30.
                                secondKillRemainMillis = secondKillRemainMillis - 1000;
                                int hours = (int) ((secondKillRemainMillis / 1000) / 60 / 60);
                                int minutes = (int) ((secondKillRemainMillis / 1000) / 60 % 60);
                                int seconds = (int) ((secondKillRemainMillis / 1000) % 60);
                                tv_hour.setText(hours > 9 ? (hours + "") : ("0" + hours));
                                tv_minute.setText(minutes > 9 ? (minutes + "") : ("0" + minutes));
                                tv_second.setText(seconds > 9 ? (seconds + "") : ("0" + seconds));
                            }
                        }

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

    /**
     * Requests the new-user gift for position 1. The image is shown with rounded corners only when
     * a non-empty image url is returned; every other outcome hides it.
     */
    private void getNewUserPag() {
        Map<String, String> quest = new HashMap<>();
        quest.put("position", "1");
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getNewUserGift))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        im_newuserpag.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        im_newuserpag.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            im_newuserpag.setVisibility(View.GONE);
                            return;
                        }
                        newUserPagEntity = JsonUtil.json2Bean(response, NewUserPagEntity.class);
                        if (newUserPagEntity != null && StrUtil.isNotEmpty(newUserPagEntity.getImg())) {
                            ImageUtil.showModleRoundImage(getActivity(), newUserPagEntity.getImg(), im_newuserpag, 8);
                            im_newuserpag.setVisibility(View.VISIBLE);

                        } else {
                            im_newuserpag.setVisibility(View.GONE);
                        }
                    }
                }).send();
    }

    private void getFixedMoudle() {
    }

    /** Handles a click on a top or bottom menu item. */
    private void menuClickIn(BaseQuickAdapter ryAdapter, int position) {
        // Click filter example: a click at 5000 ms is accepted, one at 5600 ms is dropped because
        // 5000 + 1000 is later, and one at 6100 ms is accepted; only accepted clicks move
        // itemClickTime.
        if (itemClickTime + 1000 > System.currentTimeMillis()) {
            return;
        }
        itemClickTime = System.currentTimeMillis();
        String url = "";
        String openFlag = "";
        String label = "";
        String disMsg = "";

        // Both menu types expose the same four fields. Any other adapter leaves all four strings
        // empty, which opens nothing.
        if (ryAdapter instanceof AdapterHomeTopMenu) {
            AdapterHomeTopMenu ryMenu = (AdapterHomeTopMenu) ryAdapter;
            url = ryMenu.getData().get(position).getNavigationUrl();
            openFlag = ryMenu.getData().get(position).getOpenFlag();
            disMsg = ryMenu.getData().get(position).getDisMsg();
            label = ryMenu.getData().get(position).getNavigationName();

        } else if (ryAdapter instanceof AdapterHomeBottomMenu) {
            AdapterHomeBottomMenu ryMenu = (AdapterHomeBottomMenu) ryAdapter;
            url = ryMenu.getData().get(position).getNavigationUrl();
            openFlag = ryMenu.getData().get(position).getOpenFlag();
            disMsg = ryMenu.getData().get(position).getDisMsg();
            label = ryMenu.getData().get(position).getNavigationName();
        }
        // An openFlag containing not_open shows its disMsg as a toast and opens nothing.
        if (openFlag.contains("not_open")) {
            AndroidUtil.toast(disMsg);
            return;
        }
        // Only urls starting with airService are split; this also replaces querymap, which the
        // airService case below reads.
        if (url.startsWith("airService")) {
            url = getUrlt(url);
        }

        if (!StrUtil.isBlank(url)) {
            Map<String, String> extras = new HashMap<>();
            // Routing matches the whole url string exactly, so a shop url with any other query
            // falls to the default case and is opened through jumpPublicPages.
            switch (url) {
                case "shop":
                    extras.put("flag", "0");
                    extras.put("parms", "");
                    AndroidUtil.intentAct(getActivity(), ShopAct.class, extras);
                    break;

                case "shop?shop_type=1":
                    extras.put("flag", "1");
                    extras.put("parms", "");
                    AndroidUtil.intentAct(getActivity(), ShopAct.class, extras);
                    break;

                case "shop?shop_type=2":
                    extras.put("parms", "");
                    extras.put("flag", "2");
                    AndroidUtil.intentAct(getActivity(), ShopAct.class, extras);

                    break;


                case "vip":
                    extras.put("parms", "");
                    AndroidUtil.intentAct(getActivity(), ProductAct.class, extras);
                    break;
                case "no_parking":
                    AndroidUtil.toast("\u76ee\u524d\u53ea\u652f\u6301\u6d66\u4e1c\u673a\u573a\u54e6");
                    break;


                case "couponList":
                    AndroidUtil.intentAct(getActivity(), CouponAct.class);

                    break;


                case "fast_sec":
                    extras.put("userEquitiesId", "");
                    AndroidUtil.intentAct(getActivity(), FastSecAct.class, extras);
                    break;
                case "fast_security":
                    AndroidUtil.intentAct(getActivity(), FastCheckAct.class);
                    break;
                case "equitiesList":
                    extras.put("userEquitiesId", "");
                    AndroidUtil.intentAct(getActivity(), ListCardsAct.class, extras);
                    break;
                // This entry opens no activity; it posts a page-select event with value 1.
                case "shopOnline":
                    EventBusUtil.post(new EvenSelectPageEntity(1));
                    break;

                // The target page gets jsonName, airportCode and navigationName from the url
                // query. A missing airportCode falls back to the stored code in lower case, so a
                // stored PVG is sent as pvg.
                case "airService":
                    extras.put("jsonName", querymap.get("jsonName"));
                    extras.put("airportCode", StrUtil.isBlank(querymap.get("airportCode")) ? SpUtil.get("airportCode", "PVG").toLowerCase() : querymap.get("airportCode"));
                    extras.put("name", querymap.get("navigationName"));

                    AndroidUtil.intentAct(getActivity(), AirportPublicAct.class, extras);
                    break;

                default:
                    ServiceUtil.jumpPublicPages(getActivity(), url);
                    break;
            }
        }
    }

    /**
     * Loads the recommended shop categories for the stored airport; a non-empty category list
     * rebuilds the tabs, and a blank or empty result leaves the current tabs in place.
     */
    private void getShopTypeList() {
        Map<String, String> quest = new HashMap<>();
        quest.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getRecommendCategory))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);

                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {

                            return;
                        }
                        HomeTabsEntity entity = JsonUtil.json2Bean(response, HomeTabsEntity.class);
                        if (entity != null && !CollUtil.isEmpty(entity.getCategoryList())) {
                            setTabs(entity);
                        }
                    }
                }).send();

    }

    /**
     * Shows the AR icon only when the system config has displayArFlag equal to 1.
     */
    private void changeUi() {
        ResSysConfig config = ServiceUtil.getConfig();
        imAr.setVisibility(config.getDisplayArFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when the list contains the stored airport code, compared exactly and with PVG
     * used when none is stored; a null list gives false.
     */
    private boolean isShowui(List<String> list) {
        if (list == null) {
            return false;
        }
        String airportCode = StrUtil.isBlank(SpUtil.get("airportCode")) ? "PVG" : SpUtil.get("airportCode");
        boolean isshow = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(airportCode)) {
                isshow = true;
            }
        }
        return isshow;

    }

    /**
     * Fills the route banner with one card per followed trip, without autoplay, and reselects the
     * card shown before. Flight trips (type 1) use the ll_one layout; every other type uses ll_two
     * with a product name and a type-dependent detail line.
     */
    private void setRouteBanner() {
        routebanner.setBannerData(R.layout.item_home_new_route, resRouteEntities.getList());
        routebanner.setPointsIsVisible(true);
        routebanner.setAutoPlayAble(false);
        routebanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                try {
                    ResRouteEntity.ListBean image = (ResRouteEntity.ListBean) model;
                    LinearLayout ll_two = view.findViewById(R.id.ll_two);
                    LinearLayout ll_one = view.findViewById(R.id.ll_one);
                    if (image.getTravelType() == 1) {
                        ll_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.GONE);
                        ImageView im_line_logo = (ImageView) view.findViewById(R.id.im_line_logo);
                        ImageUtil.showImage(getActivity(), image.getTravelData().getAilineIcon(), im_line_logo);
                        TextView tv_flightno = view.findViewById(R.id.tv_flightno);
                        // The flight line is the flight number, then " | " and the date when a
                        // date is given, so number X1 with date D shows "X1 | D".
                        tv_flightno.setText((StrUtil.isBlank(image.getTravelData().getFlightNo()) ? "" : image.getTravelData().getFlightNo()) + (StrUtil.isBlank(image.getTravelData().getFlightDate()) ? "" : " | " + image.getTravelData().getFlightDate()));
                        TextView tv_tr_number = view.findViewById(R.id.tv_tr_number);
                        tv_tr_number.setText(StrUtil.isBlank(image.getDateMark()) ? "" : image.getDateMark());
                        tv_tr_number.setVisibility(StrUtil.isBlank(image.getDateMark()) ? View.GONE : View.VISIBLE);
                        TextView tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
                        TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
                        tv_start_time.setText(ServiceUtil.getTimeState(image.getTravelData(), 3));
                        tv_end_time.setText(ServiceUtil.getTimeState(image.getTravelData(), 4));
                        TextView tv_start_station = view.findViewById(R.id.tv_start_station);
                        TextView tv_end_station = view.findViewById(R.id.tv_end_station);
                        // Each station shows the airport name followed by its terminal when one is
                        // given.
                        tv_start_station.setText(image.getTravelData().getFlightDepAirport() + (StrUtil.isBlank(image.getTravelData().getFlightHTerminal()) ? "" : image.getTravelData().getFlightHTerminal()));
                        tv_end_station.setText(image.getTravelData().getFlightArrAirport() + (StrUtil.isBlank(image.getTravelData().getFlightTerminal()) ? "" : image.getTravelData().getFlightTerminal()));
                        TextView tv_fight_status = view.findViewById(R.id.tv_fight_status);
                        tv_fight_status.setText(ServiceUtil.getFlightState(image.getTravelData()));
                        // The color string comes from ServiceUtil; one that Color.parseColor
                        // cannot read throws and is caught below.
                        tv_fight_status.setTextColor(Color.parseColor(ServiceUtil.getNewFlightStatebg(image.getTravelData(), 0)));

                    } else {
                        ll_two.setVisibility(View.VISIBLE);
                        ll_one.setVisibility(View.GONE);
                        TextView tv_travelTypeName = view.findViewById(R.id.tv_travelTypeName);
                        tv_travelTypeName.setText(StrUtil.isBlank(image.getTravelTypeName()) ? "" : image.getTravelTypeName());
                        ImageView im_ic = view.findViewById(R.id.im_ic);
                        ImageUtil.showImage(getActivity(), image.getIcon(), im_ic);
                        TextView tv_productName = view.findViewById(R.id.tv_productName);
                        tv_productName.setText(StrUtil.isBlank(image.getTravelData().getProductName()) ? "" : image.getTravelData().getProductName());
                        TextView tv_tra_look_code = view.findViewById(R.id.tv_tra_look_code);
                        TextView tv_tra_time = view.findViewById(R.id.tv_tra_time);
                        // For types 6, 9, 10, 11 and 12 the detail line is the second entry of the
                        // placeholder list, or placeholder1 when that entry is blank. A list with
                        // a single entry throws and is caught, leaving the line as it was.
                        if (image.getTravelType() == 9 || image.getTravelType() == 10 || image.getTravelType() == 6 || image.getTravelType() == 11 ||image.getTravelType() == 12) {
                            tv_tra_look_code.setVisibility(View.VISIBLE);
                            if (CollUtil.isNotEmpty(image.getTravelData().getPlaceholderList())) {
                                tv_tra_time.setText(StrUtil.isBlank(image.getTravelData().getPlaceholderList().get(1)) ? (StrUtil.isBlank(image.getTravelData().getPlaceholder1()) ? "" : image.getTravelData().getPlaceholder1()) : image.getTravelData().getPlaceholderList().get(1));
                            }
                        } else if (image.getTravelType() == 7) {
                            tv_tra_look_code.setVisibility(View.GONE);
                            // For type 7 an order number starting with 25 shows only placeholder2.
                            // Otherwise both parts are joined when present: placeholder1 "A" with
                            // placeholder2 "B" shows "AB", a blank first part shows "B", and a
                            // blank second part shows "A".
                            tv_tra_time.setText(
                                    image.getTravelData().getOrderNo().startsWith("25") ?
                                            (StrUtil.isBlank(image.getTravelData().getPlaceholder2()) ? "" : image.getTravelData().getPlaceholder2()) :

                                            (StrUtil.isBlank(image.getTravelData().getPlaceholder1()) ?
                                                    (StrUtil.isBlank(image.getTravelData().getPlaceholder2()) ? "" : image.getTravelData().getPlaceholder2())
                                                    : (StrUtil.isBlank(image.getTravelData().getPlaceholder2()) ?
                                                    image.getTravelData().getPlaceholder1() :
                                                    (image.getTravelData().getPlaceholder1() + image.getTravelData().getPlaceholder2()))));
                        } else {
                            tv_tra_look_code.setVisibility(View.GONE);
                            tv_tra_time.setText(StrUtil.isBlank(image.getTravelData().getPlaceholder1()) ? "" : image.getTravelData().getPlaceholder1());
                        }
                    }
                } catch (Exception e) {
                    // A failure while binding one card is printed and leaves that card partly
                    // filled; the other cards are bound separately.
                    e.printStackTrace();
                }


            }
        });
        // A flight card opens the flight detail web page in DSBridgeWeb; any other card opens the
        // order detail url of its trip data, or an empty url when the trip data is missing.
        routebanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                ResRouteEntity.ListBean image = (ResRouteEntity.ListBean) model;
                if (image.getTravelType() == 1) {
                    // The planned departure date is parsed with hutool DateUtil and sent as epoch
                    // milliseconds; a blank date sends an empty value.
                    String timeStamp = StrUtil.isBlank(image.getTravelData().getFlightDeptimePlanDate()) ? "" : (DateUtil.parse(image.getTravelData().getFlightDeptimePlanDate()).getTime() + "");
                    String flightNo = StrUtil.isBlank(image.getTravelData().getFlightNo()) ? "" : image.getTravelData().getFlightNo();
                    String depCityName = StrUtil.isBlank(image.getTravelData().getFlightDep()) ? "" : image.getTravelData().getFlightDep();
                    String arrCityName = StrUtil.isBlank(image.getTravelData().getFlightArr()) ? "" : image.getTravelData().getFlightArr();
                    Map<String, String> map = new HashMap<>();
                    map.put("url", Api.getWebUrl(Const.flightDetail) + "flightNo=" + flightNo + "&flightDate=" + timeStamp + "&depCityName=" + depCityName + "&arrCityName=" + arrCityName);
                    AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
                } else {
                    String orderDetailUrl = image.getTravelData() != null ? image.getTravelData().getOrderDetailUrl() : "";
                    ServiceUtil.jumpPublicPages(getActivity(), orderDetailUrl);
                }
            }
        });
        routebanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.e("routebanner onPageScrolled" + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("routebanner onPageSelected" + position);
                // Remembering the follow id lets a later reload reopen this card even if its index
                // has changed.
                userFollowId = resRouteEntities.getList().get(position).getUserFollowId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.e("routebanner onPageScrollStateChanged" + state);
            }
        });
        // keep showing the route that was selected before the reload
        int temp = 0;
        // The last matching index wins, and no match opens the first card. Example: if id 42 moves
        // to index 3 in the new list, the banner opens at 3.
        for (int i = 0; i < resRouteEntities.getList().size(); i++) {
            if (userFollowId == resRouteEntities.getList().get(i).getUserFollowId()) {
                temp = i;
            }
        }
        routebanner.setBannerCurrentItem(temp);
    }

    /**
     * Loads both menus for the stored airport. onAfter clears isFirst once the request finishes,
     * whatever its outcome.
     */
    private void getNavigationList() {
        Map<String, String> quest = new HashMap<>();
        quest.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.queryHomeNavigationList))
                .setObj(quest)
                .setCallback(new CommonCallback(getActivity()) {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        isFirst = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            // A blank body hides only the function menu; the top menu keeps its
                            // previous items.
                            ryMenu1.setVisibility(View.GONE);
                            return;
                        }
                        homeMenuList = JsonUtil.json2Bean(response, HomeMenuList.class);
                        if (homeMenuList != null && CollUtil.isNotEmpty(homeMenuList.getNavigationList())) {
                            ry_topmenu.setVisibility(View.VISIBLE);
                            topMenu.setNewData(homeMenuList.getNavigationList());
                        } else {
                            ry_topmenu.setVisibility(View.GONE);
                        }

                        if (homeMenuList != null && CollUtil.isNotEmpty(homeMenuList.getFunctionNavigationList())) {
                            initSeekBar(homeMenuList.getFunctionNavigationList());
                        } else {
                            ryMenu1.setVisibility(View.GONE);
                            seekbar.setVisibility(View.GONE);
                        }


                    }
                }).send();
    }

    /**
     * Lays out the function menu. More than ten entries scroll sideways in two rows with a seek
     * bar as the scroll indicator; ten or fewer sit in a five-column grid and the seek bar is
     * hidden. A new adapter is created on each call.
     */
    private void initSeekBar(List<HomeMenuList.FunctionNavigationListBean> beans) {
        ryMenu1.setVisibility(View.VISIBLE);
        // more than ten entries scroll horizontally in two rows
        if (beans.size() > 10) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
            ryMenu1.setLayoutManager(gridLayoutManager);
            bottomMenu = new AdapterHomeBottomMenu(R.layout.item_bome_menu_bottom, beans);
            ryMenu1.setAdapter(bottomMenu);
            ryMenu1.setNestedScrollingEnabled(false);
        } else {
            GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 5);
            ryMenu1.setLayoutManager(layoutManager1);
            bottomMenu = new AdapterHomeBottomMenu(R.layout.item_bome_menu_bottom, beans);
            ryMenu1.setAdapter(bottomMenu);
            ryMenu1.setNestedScrollingEnabled(false);
        }

        if (bottomMenu != null) {
            bottomMenu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BurUtil.UMburData(getActivity(), bottomMenu.getData().get(position).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity()));
                    menuClickIn(bottomMenu, position);
                }
            });
        }


        if (beans.size() > 10) {
            seekbar.setVisibility(View.VISIBLE);
            // After an airport change the menu returns to its first item and the bar to 0, so the
            // indicator does not keep the old scroll position.
            if (isChange) {
                isChange = false;
                ryMenu1.scrollToPosition(0);
                seekbar.setProgress(0);

            }
            GradientDrawable gradientDrawable = (GradientDrawable) seekbar.getThumb();
            beans.size();
            // The thumb becomes 20 dp wide and 8 px high; the thumb must be a GradientDrawable for
            // this cast.
            gradientDrawable.setSize(AndroidUtil.dp2px(20), 8);
            seekbar.setPadding(0, 0, 0, 0);
            seekbar.setThumbOffset(0);
            // the seek bar mirrors the horizontal scroll position of the menu
            ryMenu1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (!isstop) {
                                LogUtil.e("onScrollStateChanged\u6ed1\u52a8\u505c\u6b62");
                                BurUtil.UMburData(getActivity(), EventId.HomeCategory_Slide, JsonUtil.obj2Map(new BurUMentity()));

                                isstop = true;
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            LogUtil.e("onScrollStateChanged\u6b63\u5728\u62d6\u62fd");
                            isstop = false;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            LogUtil.e("onScrollStateChanged\u60ef\u6027\u6ed1\u52a8\u4e2d");
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The bar maps scroll offset onto range minus extent. For a content width of
                    // 1000 px with 400 px visible, the max is 600, so an offset of 300 puts the
                    // thumb halfway.
                    int rvExtent = ryMenu1.computeHorizontalScrollExtent();
                    int rvRange = ryMenu1.computeHorizontalScrollRange();
                    int rvOffset = ryMenu1.computeHorizontalScrollOffset();
                    GradientDrawable gradientDrawable = (GradientDrawable) seekbar.getThumb();
                    gradientDrawable.setSize(AndroidUtil.dp2px(20), 8);
                    seekbar.setMax(rvRange - rvExtent);
                    seekbar.setProgress(rvOffset);
                    // The cast holds because GridLayoutManager extends LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        LogUtil.e("\u6ed1\u52a8\u5230\u9876\u90e8direction 1: false");
                    }
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                        LogUtil.e("\u6ed1\u52a8\u5230\u5e95\u90e8direction 1: false");
                    }
                }
            });
        } else {
            seekbar.setVisibility(View.GONE);

        }
    }

    private void setTabs(HomeTabsEntity entity) {
        // One child page per category. The offscreen limit equals the category count, so every
        // page stays created while switching tabs, and each tab gets the adapter's custom view.
        AdapterHomeTab adapter = new AdapterHomeTab(getActivity(), getChildFragmentManager(), entity.getCategoryList());
        home_tabvp.setAdapter(adapter);
        tab_bottom.setTabMode(TabLayout.MODE_SCROLLABLE);
        home_tabvp.setOffscreenPageLimit(entity.getCategoryList().size());
        tab_bottom.setupWithViewPager(home_tabvp);
        for (int i = 0; i < tab_bottom.getTabCount(); i++) {
            tab_bottom.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // Selected tabs get dark #292B35 bold text and a visible underline; unselected ones get
        // #646E7A regular text with the underline hidden. The listener is added after
        // setupWithViewPager, so the tab already selected at that point keeps the look from
        // getTabView.
        tab_bottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
                textView.setTextColor(Color.parseColor("#292B35"));
                textView.getPaint().setFakeBoldText(true);
                View view = (View) tab.getCustomView().findViewById(R.id.bottom_line);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }

                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
                textView.setTextColor(Color.parseColor("#646E7A"));
                textView.getPaint().setFakeBoldText(false);
                View view = (View) tab.getCustomView().findViewById(R.id.bottom_line);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests the permissions for the running API level, then opens the airport search page and
     * posts EventLocationPageEntity with 889. The subscriber runs the same way whether or not the
     * permissions were granted; below API 23 this method does nothing.
     */
    private void toLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            try {
                rxPermissions.request(permission11Str).subscribe(grant -> {
                    LogUtil.e("grant=" + grant);
                    Map<String, String> extras = new HashMap<>();
                    extras.put("supportProductType", "");
                    AndroidUtil.intentAct(getActivity(), AirportsSearchActivity.class, extras);
                    EventBusUtil.post(new EventLocationPageEntity(889));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            try {
                rxPermissions.request(permissionStr).subscribe(grant -> {
                    LogUtil.e("grant=" + grant);
                    Map<String, String> extras = new HashMap<>();
                    extras.put("supportProductType", "");
                    AndroidUtil.intentAct(getActivity(), AirportsSearchActivity.class, extras);
                    EventBusUtil.post(new EventLocationPageEntity(889));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes header and block clicks. The airport arrow, the station icon and the airport name all
     * open airport search through toLocation.
     */
    @OnClick({R.id.im_msg, R.id.ll_home_live, R.id.ll_home_shop, R.id.im_airport, R.id.ll_kill, R.id.tv_airport, R.id.im_station, R.id.im_newuserpag, R.id.im_ar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_airport:
            case R.id.im_station:
            case R.id.tv_airport:
                toLocation();
                break;
            case R.id.im_msg:
                AndroidUtil.intentAct(getActivity(), MsgAct.class);
                break;
            case R.id.im_newuserpag:
                if (newUserPagEntity != null) {
                    BurUtil.UMburData(getActivity(), EventId.HomeBlock_Clicked_NewUserPackage, JsonUtil.obj2Map(new BurUMentity()));
                    String jumpUrl = newUserPagEntity.getJumpUrl();
                    ServiceUtil.jumpPublicPages(getActivity(), jumpUrl);
                }
                break;
            case R.id.ll_home_live:
                // The live block uses entry 1 of the fixed module data and the shop block entry 0,
                // so the live block needs at least two entries.
                if (fixedModuleEntity != null && CollUtil.isNotEmpty(fixedModuleEntity.getDataList()) && !StrUtil.isBlank(fixedModuleEntity.getDataList().get(1).getUrl())) {
                    BurUtil.UMburData(getActivity(), fixedModuleEntity.getDataList().get(1).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity()));
                    ServiceUtil.jumpPublicPages(getActivity(), fixedModuleEntity.getDataList().get(1).getUrl());
                }
                break;
            case R.id.ll_home_shop:
                if (fixedModuleEntity != null && CollUtil.isNotEmpty(fixedModuleEntity.getDataList()) && !StrUtil.isBlank(fixedModuleEntity.getDataList().get(0).getUrl())) {
                    BurUtil.UMburData(getActivity(), fixedModuleEntity.getDataList().get(0).getBuryPoint(), JsonUtil.obj2Map(new BurUMentity()));
                    ServiceUtil.jumpPublicPages(getActivity(), fixedModuleEntity.getDataList().get(0).getUrl());
                }
                break;
            case R.id.ll_kill:
                if (killEntity != null) {
                    // The flash sale jump is opened first and then recorded with
                    // MallBlock_Clicked_FlashSale.
                    ServiceUtil.jumpPublicPages(getActivity(), killEntity.getJumpUrl());
                    BurUtil.UMburData(getActivity(), EventId.MallBlock_Clicked_FlashSale, JsonUtil.obj2Map(new BurUMentity(killEntity.getJumpUrl(), 2)));
                }
                break;
        }
    }

    /** Expands the header again when asked to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeType(EvenHomeToTop top) {
        // Only type 3 acts here; the offset listener itself posts types 1 and 2. The header is
        // reset only when its behavior is an AppBarLayout.Behavior and it is not already at offset
        // 0.
        if (top.getType() == 3) {
            CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
            CoordinatorLayout.Behavior appBarLayoutBehavior = layoutParams1.getBehavior();
            if (appBarLayoutBehavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behaviorDemo = (AppBarLayout.Behavior) appBarLayoutBehavior;
                if (behaviorDemo.getTopAndBottomOffset() != 0) {
                    behaviorDemo.setTopAndBottomOffset(0);
                }
            }
        }
    }

    /** Splits the query of the url into querymap and returns the part before "?". */
    private String getUrlt(String url) {
        // Example: "airService?jsonName=a&flag" returns "airService" and leaves jsonName mapped to
        // "a" and flag mapped to "". Values are split at the first "=", and a repeated key keeps
        // its last value.
        String[] split = url.split("\\?");
        String params = split.length > 1 ? split[1] : "";
        String urlt = split[0];
        querymap = new HashMap<>();
        if (!StrUtil.isBlank(params)) {
            String[] split1 = params.split("&");
            for (String param : split1) {
                String[] split2 = param.split("=", 2);
                querymap.put(split2[0], split2.length > 1 ? split2[1] : "");
            }
        }
        return urlt;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArEvent(EventIsAREntity eventIsAREntity) {
        // Value 88 reloads the flash sale entrance and, for a logged-in user, the route cards; the
        // route row is hidden otherwise.
        if (eventIsAREntity.getPublicApper() == 88) {
            getHomeLills();
            if (StrUtil.isNotBlank(SpUtil.get("token"))) {
                getRouteBanner();
            } else {
                llMyRoutes.setVisibility(View.GONE);
            }
        }
    }

    /** Reloads the page for an airport chosen by the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResAirport airport) {
        LogUtil.e("onMessageEvent ResAirport: " + airport.getShortname() + " ###### " + airport.getInternalFlg() + " ###### " + airport.getEname());
        // Only events with flag 0 whose code differs from the stored one are handled, so an event
        // for the airport already stored changes nothing.
        if (airport.getFlag() == 0) {
            if (!SpUtil.get("airportCode", "").equals(airport.getAirportCode())) {
                SpUtil.put("default_airport_info", JsonUtil.toJsonPretty(airport));
                // Marks the airport as chosen by hand, so later location results no longer replace
                // it.
                customerAirport = true;
                tvAirport.setText("" + airport.getShortname());
                // Domestic airports, with internalFlg "D", show and store no English name.
                tv_airport_en.setText(airport.getInternalFlg().equals("D") ? "" : airport.getEname());
                tv_airport_en.setVisibility(airport.getInternalFlg().equals("D") ? View.GONE : View.VISIBLE);
                SpUtil.put("default_airport_name", airport.getInternalFlg().equals("D") ? "" : airport.getEname());
                SpUtil.put("airportCode", airport.getAirportCode());
                SpUtil.put("airportName", airport.getShortname());
                // The next initSeekBar call resets the function menu scroll for the new airport.
                isChange = true;
                // Every section that depends on the airport is reloaded after the new code is
                // stored, because each request reads airportCode from SpUtil. The route cards are
                // not reloaded here.
                EventBusUtil.post(new EventShopList());
                getNavigationList();
                getTopBanner();
                getBottomBanner();
                getNewUserPag();
                getHomeLills();
                getFixedMoudle();
                getHomeMoudle();
                getShopTypeList();
                changeUi();
                // Expands the header so the new airport's page is shown from the top, then posts
                // EvenHomeToTop with 6.
                CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                CoordinatorLayout.Behavior appBarLayoutBehavior = layoutParams1.getBehavior();
                if (appBarLayoutBehavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior behaviorDemo = (AppBarLayout.Behavior) appBarLayoutBehavior;
                    if (behaviorDemo.getTopAndBottomOffset() != 0) {
                        behaviorDemo.setTopAndBottomOffset(0);
                    }
                }
                EventBusUtil.post(new EvenHomeToTop(6));
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPrivate(EvenUpdateEntity entity) {
        // Update type 3 re-runs the location step.
        if (entity.getUpdateType() == 3) {
            LogUtil.e("\u7b2c\u4e00\u6b21");
            initLocation();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeDateEvent(NoticeDateEntity mainEntity) {
        LogUtil.d("NoticeDateEntity: " + mainEntity.toString());
        // Reloads the route cards when the event reports isIsok, without checking for a stored
        // token.
        if (mainEntity.isIsok()) {
            getRouteBanner();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every onStart; subscribers only receive events while registered.
        EventBusUtil.register(this);
    }

    @Override
    public void onResume() {
        // Message state, the flash sale entrance and the new-user gift are refreshed on every
        // resume. When the first menu request has finished but left no menu, the remaining
        // sections are requested again as well, and the route cards are requested last for a
        // logged-in user.
        super.onResume();
        msgHasRead();
        getHomeLills();
        getNewUserPag();
        LogUtil.e("onResume666666");

        if (homeMenuList == null && !isFirst) {
            getNavigationList();
            getTopBanner();
            getBottomBanner();
            getFixedMoudle();
            getHomeMoudle();
            getShopTypeList();
            if (!StrUtil.isBlank(SpUtil.get("token"))) {
                getRouteBanner();
            } else {
                llMyRoutes.setVisibility(View.GONE);

            }
        }

        if (!StrUtil.isBlank(SpUtil.get("token"))) {
            getRouteBanner();
        } else {
            llMyRoutes.setVisibility(View.GONE);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates views after the fragment is gone, then
        // unregisters from EventBus.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        EventBusUtil.unregister(this);

    }

    /**
     * Raw body of the last message-state response; only the exact string "true" counts as unread
     * messages.
     */
    String haveMsg = "";
    /**
     * Requests the unread-message state quietly and picks the message icon from it and from the
     * banner and background state. onAfter sets isCoplete whatever the outcome, which lets the
     * offset listener take over the icon choice.
     */
    private void msgHasRead() {
        HttpSender.getInstance().setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.msgHasRead))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        isCoplete=true;
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // A blank body keeps the previous haveMsg and icon.
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        haveMsg = response;
                        // With messages, ic_home_havemsg is used when a banner or a background
                        // image exists, otherwise ic_home_msg; without messages, ic_home_wmag or
                        // ic_msg under the same condition.
                        if (haveMsg.equals("true")) {
                            if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                                if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {

                                    imMsg.setImageResource(R.mipmap.ic_home_havemsg);

                                } else {
                                    imMsg.setImageResource(R.mipmap.ic_home_havemsg);

                                }
                            } else {
                                if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                                    imMsg.setImageResource(R.mipmap.ic_home_havemsg);

                                } else {
                                    imMsg.setImageResource(R.mipmap.ic_home_msg);

                                }
                            }

                        } else {
                            if (homeTopBannerList != null && CollUtil.isNotEmpty(homeTopBannerList.getBannerList())) {
                                if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                                    imMsg.setImageResource(R.mipmap.ic_home_wmag);

                                } else {
                                    imMsg.setImageResource(R.mipmap.ic_home_wmag);
                                }
                            } else {
                                if (auraEntitiy != null && StrUtil.isNotEmpty(auraEntitiy.getUpImgMin())) {
                                    imMsg.setImageResource(R.mipmap.ic_home_wmag);
                                } else {
                                    imMsg.setImageResource(R.mipmap.ic_msg);
                                }
                            }
                        }
                    }
                }).send();
    }

    /**
     * A blank response keeps the current airport. A failure sets the default airport, with no
     * English name, only when no airport is stored yet.
     */
    private void getAirport(Map<String, String> map) {

        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.queryLocationAirPort))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        ResAirport resAirport = JsonUtil.json2Bean(response, ResAirport.class);
                        // A body that parses to an airport is handed to cheakAirport; an
                        // unparseable body is ignored.
                        if (resAirport != null) {
                            cheakAirport(resAirport);
                        }
                    }

                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                        if (StrUtil.isBlank(SpUtil.get("airportCode"))) {
                            tvAirport.setText("\u4e0a\u6d77\u6d66\u4e1c");
                            SpUtil.put("default_airport_name", "");
                            SpUtil.put("airportCode", "PVG");
                            SpUtil.put("airportName", "\u4e0a\u6d77\u6d66\u4e1c");
                            tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
                            tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
                        }
                    }
                }).send();
    }

    /**
     * Applies the located airport, or asks once a day whether to switch to it.
     */
    private void cheakAirport(ResAirport resAirport) {

        // Returns at once when nothing is stored under sp_new_user, leaving the current airport
        // untouched.
        if (StrUtil.isEmpty(SpUtil.get("sp_new_user", ""))) {
            return;
        }
        // When the located airport is already the stored one, its details are refreshed and stored
        // without asking, and only the navigation menus are reloaded.
        if (resAirport.getAirportCode().equals(SpUtil.get("airportCode", ""))) {
            SpUtil.put("default_airport_info", JsonUtil.toJsonPretty(resAirport));
            LogUtil.e("cheakAirport" + resAirport.getShortName());
            SpUtil.put("first_to_home", "false");
            resAirport.setShortname(StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
            // A blank short name shows the fixed default name, otherwise the short name.
            tvAirport.setText(StrUtil.isBlank(resAirport.getShortName()) ? "\u4e0a\u6d77\u6d66\u4e1c" : StrUtil.isBlank(resAirport.getShortName()) ? "" : ("" + resAirport.getShortName()));
            tv_airport_en.setText(resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
            tv_airport_en.setVisibility(resAirport.getInternalFlg().equals("D") ? View.GONE : View.VISIBLE);
            SpUtil.put("default_airport_name", resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
            SpUtil.put("airportCode", resAirport.getAirportCode());
            SpUtil.put("airportName", StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
            SpUtil.put("73", resAirport.getCityId() + "");
            getNavigationList();
            // Posting the airport reaches this fragment's onMessageEvent too, which skips it here
            // because airportCode was stored just above.
            EventBusUtil.post(resAirport);
            EventBusUtil.post(new EventShopList());
        } else {
            String noticeLocation = SpUtil.get("notice_location", "");
            String first_to_home = SpUtil.get("first_to_home", "");
            // The prompt appears at most once a day: notice_location holds today's date from
            // DateUtil.today and is compared as a string.
            if (noticeLocation.equals(DateUtil.today())) {
                return;
            }
            DialogAirPortnoticeFragment dialogAirPortnoticeFragment = new DialogAirPortnoticeFragment(resAirport.getAirportName(), new DialogAirPortnoticeFragment.AirportClickListener() {
                @Override
                public void isOk(Dialog v) {
                    BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_PortalChange_Agree, JsonUtil.obj2Map(new BurUMentity()));
                    SpUtil.put("default_airport_info", JsonUtil.toJsonPretty(resAirport));
                    resAirport.setShortname(StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
                    tvAirport.setText(StrUtil.isBlank(resAirport.getShortName()) ? "\u4e0a\u6d77\u6d66\u4e1c" : StrUtil.isBlank(resAirport.getShortName()) ? "" : ("" + resAirport.getShortName()));
                    tv_airport_en.setText(resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
                    tv_airport_en.setVisibility(resAirport.getInternalFlg().equals("D") ? View.GONE : View.VISIBLE);
                    SpUtil.put("default_airport_name", resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
                    SpUtil.put("airportName", StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
                    SpUtil.put("73", resAirport.getCityId() + "");
                    // Here the airport is posted before airportCode is stored, so if its flag is 0
                    // this fragment's onMessageEvent still sees a different code and runs the full
                    // reload; moving the put above the post would skip that reload.
                    EventBusUtil.post(resAirport);
                    SpUtil.put("airportCode", resAirport.getAirportCode());
                    getNavigationList();
                    EventBusUtil.post(new EventShopList());
                    EventBusUtil.post(new NoticePort(true));
                    v.dismiss();
                }

                @Override
                public void isCancel(Dialog v) {
                    BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_PortalChange_Cancel, JsonUtil.obj2Map(new BurUMentity()));
                    v.dismiss();
                }
            });
            // The date is stored before the dialog is shown, so a dismissed or cancelled prompt
            // also counts for today.
            SpUtil.put("notice_location", DateUtil.today());
            dialogAirPortnoticeFragment.show(getFragmentManager(), null);
        }

    }

    /**
     * Shows the location-off prompt, creating the dialog once and reusing it. The confirm button
     * opens the system location settings; the decline button stores the current time in
     * milliseconds under locationWarmingDate. Both close the dialog.
     */
    private void toLocationPr() {
        if (customDialog == null) {
            customDialog = new NoticeDialogUtil(getActivity());
        }
        customDialog.setTitle("\u5b9a\u4f4d\u6743\u9650\u672a\u5f00\u542f");
        customDialog.setMessage("\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1 \u5f00\u542f\u540e\u624d\u80fd\u63a8\u8350\u66f4\u9002\u5408\u4f60\u7684\u670d\u52a1");
        customDialog.setYesOnclickListener("\u53bb\u8bbe\u7f6e", new NoticeDialogUtil.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                AndroidUtil.goIntentAPPGpsSetting(getActivity());
                customDialog.dismiss();

            }
        });
        customDialog.setNoOnclickListener("\u6682\u4e0d", new NoticeDialogUtil.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                SpUtil.put("locationWarmingDate", System.currentTimeMillis() + "");
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }
}
