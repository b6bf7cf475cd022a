/*
 * Builds and drives the home screen: the view wires click and touch handlers, then sends a set of
 * independent HTTP requests whose callbacks each fill one section (weather, trip banner, member,
 * rights, shopping and digital modules, middle banner, pop-up banner, ad dialog and the airport
 * tag cloud). The shared state is the airport stored in SpUtil under "airportCode", with "PVG" as
 * the fallback that every request reads. Each path that changes it (a ResAirport event, or a
 * located airport that cheakAirport accepts) writes the stored values first and then calls
 * getHomeData, so the airport-dependent sections reload with the new code. initLocation runs at
 * start-up and after each permission request from toLocation, and asks the server for the located
 * airport only until the user picks one by hand. Releasing a drag at the sheet's recorded resting
 * position starts another getHomeData, guarded by isFresh.
 */
package com.zenmevio.atline.page.home;

import android.Manifest;
import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.RecMoudleAdapter;
import com.zenmevio.atline.adapter.RightsMoudleAdapter;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EvenUpdateEntity;
import com.zenmevio.atline.entity.event.EventIsAREntity;
import com.zenmevio.atline.entity.event.EventLocationPageEntity;
import com.zenmevio.atline.entity.event.EventShopList;
import com.zenmevio.atline.entity.req.AirportClickEnrity;
import com.zenmevio.atline.entity.req.AirportCustomsEnrity;
import com.zenmevio.atline.entity.req.HomeActivityData;
import com.zenmevio.atline.entity.res.AirportCustomModules;
import com.zenmevio.atline.entity.res.NoticePort;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.ResRouteEntity;
import com.zenmevio.atline.entity.res.airport.ResWeather;
import com.zenmevio.atline.entity.res.home.HomeAdPop;
import com.zenmevio.atline.entity.res.home.HomeBannerList;
import com.zenmevio.atline.entity.res.home.PopupBannerEntity;
import com.zenmevio.atline.entity.res.home.ResTravelData;
import com.zenmevio.atline.page.home.airportssearch.AirportsSearchActivity;
import com.zenmevio.atline.page.other.ada.ViewTagsAdapter;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.DialogAirPortnoticeFragment;
import com.zenmevio.atline.view.DialogHomeAdFragment;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.stx.xhb.androidx.XBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeTwoFry extends BaseFry {
    @BindView(R.id.middlebanner)
    XBanner middlebanner;
    @BindView(R.id.im_vip_member)
    ImageView im_vip_member;
    @BindView(R.id.im_vip_room)
    ImageView im_vip_room;
    @BindView(R.id.im_vip_traffic)
    ImageView im_vip_traffic;
    @BindView(R.id.im_vip_gobra)
    ImageView im_vip_gobra;
    @BindView(R.id.im_vip_battery)
    ImageView im_vip_battery;
    @BindView(R.id.im_vip_pakge)
    ImageView im_vip_pakge;
    @BindView(R.id.route_banner)
    XBanner route_banner;
    @BindView(R.id.tv_md_name_one)
    TextView tv_md_name_one;
    @BindView(R.id.tv_moudle_right)
    TextView tv_moudle_right;
    @BindView(R.id.tv_moudle_four)
    TextView tv_moudle_four;
    @BindView(R.id.tv_module_three)
    TextView tv_module_three;
    @BindView(R.id.rv_rcm)
    RecyclerView rv_rcm;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;
    @BindView(R.id.tv_weathers)
    TextView tv_weather;
    @BindView(R.id.im_weathers)
    ImageView im_weather;
    @BindView(R.id.ll_add_route)
    LinearLayout ll_add_route;
    @BindView(R.id.ll_route)
    LinearLayout ll_route;
    @BindView(R.id.im_route_no)
    ImageView im_route_no;
    @BindView(R.id.im_number_product)
    ImageView im_number_product;
    @BindView(R.id.tag_cloud)
    TagCloudView tag_cloud;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.ll_popup_air)
    LinearLayout ll_popup_air;
    @BindView(R.id.rl_popup_airport_two)
    RelativeLayout rl_popup_airport_two;
    @BindView(R.id.rl_popup_airport_three)
    RelativeLayout rl_popup_airport_three;
    @BindView(R.id.rl_popup_airport_four)
    RelativeLayout rl_popup_airport_four;
    @BindView(R.id.rl_popup_airport_five)
    RelativeLayout rl_popup_airport_five;
    @BindView(R.id.rl_popup_airport_six)
    RelativeLayout rl_popup_airport_six;
    @BindView(R.id.tv_popup_airport_two)
    TextView tv_popup_airport_two;
    @BindView(R.id.tv_popup_airport_three)
    TextView tv_popup_airport_three;
    @BindView(R.id.tv_popup_airport_four)
    TextView tv_popup_airport_four;
    @BindView(R.id.tv_popup_airport_five)
    TextView tv_popup_airport_five;
    @BindView(R.id.tv_popup_airport_six)
    TextView tv_popup_airport_six;
    @BindView(R.id.im_popup_airport_two)
    ImageView im_popup_airport_two;
    @BindView(R.id.im_popup_airport_three)
    ImageView im_popup_airport_three;
    @BindView(R.id.im_popup_airport_four)
    ImageView im_popup_airport_four;
    @BindView(R.id.im_popup_airport_five)
    ImageView im_popup_airport_five;
    @BindView(R.id.im_popup_airport_six)
    ImageView im_popup_airport_six;
    @BindView(R.id.ll_popup_airport_one)
    LinearLayout ll_popup_airport_one;
    @BindView(R.id.tv_airport)
    TextView tvAirport;
    @BindView(R.id.ll_goairport)
    LinearLayout ll_goairport;
    @BindView(R.id.im_popup_close)
    ImageView im_popup_close;
    @BindView(R.id.tv_in_airport)
    TextView tv_in_airport;
    @BindView(R.id.tv_popup_airportname)
    TextView tv_popup_airportname;
    @BindView(R.id.tv_airport_en)
    TextView tv_airport_en;
    @BindView(R.id.im_popup)
    ImageView im_popup;
    @BindView(R.id.ll_popup)
    LinearLayout ll_popup;
    @BindView(R.id.ll_popup_bottom)
    LinearLayout ll_popup_bottom;
    @BindView(R.id.nc_scroll)
    NestedScrollView nc_scroll;


    /**
     * Latest middle-banner response. The banner click listener reads it again by position at click
     * time, so a newer response also changes which jump URL a click resolves to.
     */
    private HomeBannerList homeBannerList;
    /**
     * customModules through customModulesFour hold the last response for moduleKey user_member,
     * equity_card, online_product and digital_product in that order; each is overwritten by its
     * own request in queryAirportCustomModules and read later by the click listeners set in the
     * matching set method.
     */
    private AirportCustomModules customModules;
    private AirportCustomModules customModulesTwo;
    private AirportCustomModules customModulesThree;
    private AirportCustomModules customModulesFour;
    /**
     * Airport list behind the tag cloud; stays null until the first queryAirportCustoms response,
     * which is why the accept path in cheakAirport checks it before re-marking the selected tag.
     */
    private AirportCustomsEnrity customsEnrity;
    private ViewTagsAdapter viewTagsAdapter;
    /**
     * Created on the first location with status 200 and reused afterwards; each later fix
     * overwrites the same six keys before the map is sent to getAirport.
     */
    private Map<String, String> locationMap;
    /**
     * Kept so the close button can append this banner's id to the "click_ok" list after the
     * response that set it.
     */
    private PopupBannerEntity popupBannerEntity;
    //是否点击了首页的 切换机场
    private boolean customerAirport = false;
    private List<Float> isBo = new ArrayList<>();
    private boolean isok;
    /**
     * Top of nc_scroll recorded by the global layout listener; the touch listener compares the
     * sheet's current Y with it to decide whether a release should reload the page.
     */
    private float isRe;
    /**
     * True from the moment a release starts a reload until the first module request completes;
     * while true, further releases start nothing.
     */
    private boolean isFresh;

    /**
     * The Bundle is empty; nothing is read from the arguments, so the fragment's state comes only
     * from SpUtil and the network.
     */
    public static NewHomeTwoFry newInstance() {
        Bundle args = new Bundle();
        NewHomeTwoFry f = new NewHomeTwoFry();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated with attachToRoot false because the fragment manager adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.frg_newtwohome, container, false);
        init(this, view, "home");
        // initView has to run before initData: initLocation inside initData writes straight to
        // tvAirport and tv_airport_en, and the request callbacks assume the listeners and views
        // are in place.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onDestroy, not onStop, so airport and reload events still
        // reach this fragment while it is stopped but not yet destroyed.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void initView(View view) {
        // Both the add-trip row and the empty-trip image open the same itinerary web page; a false
        // result from checkLogin returns before the page opens.
        ll_add_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ServiceUtil.checkLogin(getActivity())) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("url", Api.getWebUrl("/addItineraries"));
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            }
        });
        im_route_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ServiceUtil.checkLogin(getActivity())) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("url", Api.getWebUrl("/addItineraries"));
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            }
        });
        // Both airport entry points open the search screen with an empty "supportProductType",
        // which per the existing note means no filtering by product type, and call toLocation to
        // ask for permissions and refresh the location; the two listeners only differ in the order
        // of those calls.
        ll_goairport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入机场搜索
                Map<String, String> map = new HashMap<>();
                //空表示查找出来的机场不用过滤机场的类型
                map.put("supportProductType", "");
                AndroidUtil.intentAct(getActivity(), AirportsSearchActivity.class, map);
                toLocation();
            }
        });
        tvAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLocation();
                //点击进入机场搜索
                Map<String, String> map = new HashMap<>();
                //空表示查找出来的机场不用过滤机场的类型
                map.put("supportProductType", "");
                AndroidUtil.intentAct(getActivity(), AirportsSearchActivity.class, map);
            }
        });

        // Sets the bottom sheet's collapsed height from the window's stable insets each time
        // insets are applied. iRight holds the stable bottom inset and iLeft is not used. Example:
        // a 2340 px tall, 1080 px wide screen, bar_height 105, dp2px(93) of 279 and a bottom inset
        // of 132 give 2340 - (105 + 279 + 1080 + 132) = 744 px of peek height.
        getActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                int iLeft = insets.getStableInsetTop();
                int iRight = insets.getStableInsetBottom();
                int screenHeight = AndroidUtil.getScreenHeight(getActivity());
                int screenWidth = AndroidUtil.getScreenWidth(getActivity());
                BottomSheetBehavior from = BottomSheetBehavior.from(nc_scroll);
                // "bar_height" is stored as a string; when absent, the default is dp2px(35) turned
                // into text. A stored value that is not a whole number makes Integer.parseInt
                // throw NumberFormatException inside the insets callback.
                int bar_height = Integer.parseInt(SpUtil.get("bar_height", AndroidUtil.dp2px(35) + ""));
                from.setPeekHeight(screenHeight - (bar_height + AndroidUtil.dp2px(93) + screenWidth + iRight));
                return insets;
            }
        });

        // Runs on every layout pass of the tree. Only tops above 1000 px are recorded, so layout
        // passes with the sheet higher up leave the last recorded resting top in isRe.
        nc_scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (nc_scroll.getTop() > 1000) {
                    isRe = nc_scroll.getTop();
                }
            }
        });


        // On each ACTION_MOVE, reFresh becomes the result of comparing the sheet's Y with isRe, so
        // it only reflects the last move event. On ACTION_UP a true value with no reload running
        // shows ll_loading and calls getHomeData. Example: isRe 1200 and a final move at Y 1200
        // reloads on release; a final move at Y 1180 does not. Returning false leaves the event to
        // the scroll view and bottom sheet.
        nc_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (event.getAction() == MotionEvent.ACTION_MOVE) {//手指移动
                    for (int i = 0; i < 10; i++) {
                        if (v.getY() == isRe) {
                            reFresh = true;
                        } else {
                            reFresh = false;
                        }
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    //手指离开
                    if (reFresh && !isFresh) {
                        // Clearing reFresh and setting isFresh before the request means a second
                        // release while loading is ignored; the module callbacks' onAfter clears
                        // isFresh again.
                        reFresh = false;
                        isFresh = true;
                        ll_loading.setVisibility(View.VISIBLE);
                        getHomeData();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trips and the gray-theme flag are fetched on every resume, so returning from the
        // itinerary or search pages shows fresh data; on first display getTravelList therefore
        // runs twice, once from initData and once here.
        getTravelList();
        getActivityData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArEvent(EventIsAREntity eventIsAREntity) {
        // Only the value 88 triggers a reload; any other value of getPublicApper is ignored here.
        if (eventIsAREntity.getPublicApper() == 88) {
            getHomeData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPrivate(EvenUpdateEntity evenUpdateEntity) {
        // Only logs for update type 99; no view or stored value changes.
        if (evenUpdateEntity.getUpdateType() == 99) {
            LogUtil.e("第一次");
        }

    }

    /**
     * Written only by the touch listener on nc_scroll: set by move events, read and cleared on
     * release.
     */
    private boolean reFresh;

    //获取常量数据
    public void getActivityData() {
        // Fetches a static JSON config with setHttpMode(0) and switches the whole activity window
        // between grayscale and normal colors. A blank body returns early, leaving whatever layer
        // type was set before.
        HttpSender.getInstance().setUrl("https://static.example/miniapp/webconfig/gray_theme.json").setHttpMode(0).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String s) {
                if (StrUtil.isBlank(s)) {
                    return;
                }
                HomeActivityData homeActivityData = JsonUtil.json2Bean(s, HomeActivityData.class);
                if (homeActivityData.getUseGray()) {
                    // The saturation-0 color matrix maps each pixel to its gray value; drawing the
                    // decor view through a hardware layer with this paint grays every view in the
                    // window, not just this fragment.
                    Paint grayPaint = new Paint();
                    ColorMatrix grayColorMatix = new ColorMatrix();
                    grayColorMatix.setSaturation(0);
                    grayPaint.setColorFilter(new ColorMatrixColorFilter(grayColorMatix));
                    getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
                } else {
                    // Removing the layer and paint restores normal colors if an earlier response
                    // had turned gray on.
                    getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        }).send();
    }

    //监听机场选择事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResAirport resAirport) {
        // Only events with flag 0 whose airport code differs from the stored one are applied.
        // cheakAirport writes the new code to SpUtil before it posts its ResAirport, so that post
        // reaches this handler with equal codes and does not trigger a second reload.
        LogUtil.e("onMessageEvent ResAirport: " + resAirport.getShortname() + " ###### " + resAirport.getInternalFlg() + " ###### " + resAirport.getEname());
        if (resAirport.getFlag() == 0) {
            if (!SpUtil.get("airportCode", "").equals(resAirport.getAirportCode())) {
                SpUtil.put("default_airport_info", JsonUtil.toJsonPretty(resAirport));
                // Marks the airport as picked by hand; initLocation checks this and stops asking
                // the server for the located airport while this fragment exists, since nothing in
                // this class sets it back to false.
                customerAirport = true;
                tvAirport.setText(resAirport.getShortname() + "");
                // An internalFlg of "D" hides the English name and stores it as empty; any other
                // value shows getEname. A null internalFlg would throw NullPointerException on
                // equals.
                tv_airport_en.setText(resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
                tv_airport_en.setVisibility(resAirport.getInternalFlg().equals("D") ? View.GONE : View.VISIBLE);
                SpUtil.put("default_airport_name", resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
                SpUtil.put("airportCode", resAirport.getAirportCode());
                SpUtil.put("airportName", resAirport.getShortname());
                // The stored code is written above before these calls, because getHomeData and
                // queryAirportCustoms read "airportCode" from SpUtil when building their requests.
                getHomeData();
                queryAirportCustoms();
                // Sets the tag cloud to mode 0, the same mode used while the service pop-up is
                // open, and back to mode 2 after 3000 ms; the Handler is created on the main
                // thread because this subscriber runs with ThreadMode.MAIN.
                tag_cloud.setAutoScrollMode(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tag_cloud.setAutoScrollMode(2);
                    }
                }, 3000);
            }
        }
    }


    /**
     * 定位权限申请
     */
    private String[] permission11Str = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };
    /**
     * Requested on Android M up to below R; on R and above the three-entry permission11Str list is
     * requested instead.
     */
    private String[] permissionStr = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Below Android M no permission request is made and initLocation is not called again from
     * here. On M and above the consumer runs once with the combined result, and it refreshes the
     * location and posts EventLocationPageEntity(889) whether grant is true or false. The try
     * blocks only catch exceptions thrown while setting up the request, not results delivered
     * later.
     */
    private void toLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            try {
                rxPermissions.request(permission11Str).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        LogUtil.e("grant=" + grant);
                        initLocation();
                        EventBusUtil.post(new EventLocationPageEntity(889));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            try {
                rxPermissions.request(permissionStr).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        LogUtil.e("grant=" + grant);
                        initLocation();
                        EventBusUtil.post(new EventLocationPageEntity(889));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initLocation runs first so the stored airport code and the airport label exist before the
     * requests below read "airportCode". Its server lookup is asynchronous, so these first
     * requests still use the previous code; a located airport that cheakAirport applies later
     * reloads them through getHomeData.
     */
    private void initData() {
        initLocation();
        //获取所有机场
        queryAirportCustoms();
        //获取天气
        getWeather();
        //获取行程航班信息
        getTravelList();
        //会员模块
        queryAirportCustomModules("user_member");
        //中间banner
        queryHomeBanner();
        //权益模块
        queryAirportCustomModules("equity_card");
        //购物模块
        queryAirportCustomModules("online_product");
        //数字服务
        queryAirportCustomModules("digital_product");


        //查询首页弹窗模块
        popupBanner();
        //查询首页的弹窗管理
        getAdPop();

    }

    //获取弹窗的模块
    private void popupBanner() {
        // Sends an empty body. An error, a failure or an empty response hides the pop-up area;
        // otherwise the entity is kept and setPopupBanner decides visibility.
        Map<String, Object> map = new HashMap<>();
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.popupBanner)).setObj(map).
                setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        ll_popup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        super.onFailure(resObj);
                        ll_popup.setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponse(String response) {
                        // isNotEmpty lets a body of only whitespace through to json2Bean, unlike
                        // the isBlank checks used by other callbacks in this class.
                        if (StrUtil.isNotEmpty(response)) {
                            popupBannerEntity = JsonUtil.json2Bean(response, PopupBannerEntity.class);
                            setPopupBanner();
                        } else {
                            ll_popup.setVisibility(View.GONE);
                        }
                    }
                }).send();

    }

    /**
     * 获取首页的广告弹窗
     */
    private void getAdPop() {
        // Asks for the ad pop-up at position "index"; the onError and onFailure overrides only
        // call super, so a failed request shows nothing.
        Map<String, Object> obj = new HashMap<>();
        obj.put("position", "index");
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getHomeAdPopup))
                .setObj(obj)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                    }

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        super.onFailure(resObj);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        HomeAdPop homeAdPop = JsonUtil.json2Bean(response, HomeAdPop.class);
                        if (homeAdPop != null) {
                            showAdPop(homeAdPop);
                        }
                    }
                }).send();
    }

    /**
     * 展示首页广告Pop
     */
    private void showAdPop(HomeAdPop pop) {
        // A response without an image URL shows no dialog; the jump path is passed to the dialog
        // as-is and may be empty.
        if (StrUtil.isBlank(pop.getImgUrl())) {
            return;
        }
        DialogHomeAdFragment dialogHomeAdFragment = new DialogHomeAdFragment(pop.getImgUrl(), pop.getPath());
        dialogHomeAdFragment.show(getFragmentManager(), null);
    }

    //设置模块弹窗
    private void setPopupBanner() {
        //在活动时间内且用户未关闭过才展示
        if (AndroidUtil.checkDate(popupBannerEntity.getStartTime(), popupBannerEntity.getEndTime()) && !(SpUtil.get("click_ok", "") + "id=").contains("id=" + popupBannerEntity.getId() + "id=")) {
            // Dismissed ids are kept as one string such as "id=5id=12"; appending "id=" and
            // searching for "id=" + id + "id=" matches whole ids only. Example: for id 1 the
            // search is "id=1id=" inside "id=5id=12id=", which is absent, so banner 1 still shows
            // while 12 stays hidden. The banner also needs checkDate to pass for its start and end
            // times.
            ll_popup.setVisibility(View.VISIBLE);
        } else {
            ll_popup.setVisibility(View.GONE);
        }
        // The image and listeners are set even when the banner stays hidden, so they are ready
        // without another request.
        ImageUtil.showImage(getActivity(), popupBannerEntity.getImgUrl(), im_popup);
        im_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrUtil.isNotEmpty(popupBannerEntity.getJumpUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), popupBannerEntity.getJumpUrl());
                }
            }
        });

        im_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_popup.setVisibility(View.GONE);
                // Appends this banner's id, so the list grows from "" to "id=5" to "id=5id=12";
                // the check above then keeps each closed banner hidden on later launches.
                SpUtil.put("click_ok", SpUtil.get("click_ok", "") + "id=" + popupBannerEntity.getId());
            }
        });
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击，防止穿透到下层
            }
        });
    }

    //获取中间的banner
    private void queryHomeBanner() {
        // Requests banners of type "zenmevio_index_new" for the stored airport. An empty response
        // leaves the banner's visibility unchanged, while an error or failure hides it.
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        map.put("bannerType", "zenmevio_index_new");
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryHomeBannerList)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                middlebanner.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
                middlebanner.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isNotEmpty(response)) {
                    homeBannerList = JsonUtil.json2Bean(response, HomeBannerList.class);
                    setHomeBanner();
                }
            }
        }).send();

    }

    //中间banner数据绑定
    private void setHomeBanner() {
        // An empty list returns without hiding the banner, so a banner shown for a previous
        // airport keeps its old items.
        if (CollUtil.isEmpty(homeBannerList.getBannerList())) {
            return;
        }
        middlebanner.setVisibility(View.VISIBLE);
        middlebanner.setBannerData(R.layout.item_middlebanner, homeBannerList.getBannerList());
        middlebanner.setPointsIsVisible(true);
        middlebanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is one BannerListBean from the list passed to setBannerData; images
                // are drawn with a corner radius of 8.
                HomeBannerList.BannerListBean distaceDataBean = (HomeBannerList.BannerListBean) model;
                ImageView ivmiddleBanner = (ImageView) view.findViewById(R.id.ivmiddleBanner);
                ImageUtil.showModleRoundImage(getActivity(), distaceDataBean.getBannerImage(), ivmiddleBanner, 8);
            }
        });
        middlebanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Looks the item up again in the current homeBannerList by position and returns
                // when the list is missing or empty or the jump URL is blank, so no tracking event
                // is sent for such clicks.
                if (homeBannerList == null || CollUtil.isEmpty(homeBannerList.getBannerList()) || StrUtil.isBlank(homeBannerList.getBannerList().get(position).getJumpUrl())) {
                    return;
                }
                // Sends the tracking event before navigating, so a click is recorded even if the
                // jump page fails to open.
                BurUtil.UMburData(getActivity(), EventId.HomeMiddleBanner_Clicked, JsonUtil.obj2Map(new BurUMentity(homeBannerList.getBannerList().get(position).getJumpUrl(), 1)));

                ServiceUtil.jumpPublicPages(getActivity(), homeBannerList.getBannerList().get(position).getJumpUrl());
            }
        });

    }

    /**
     * 用户的三大权益模块  其他产品模块 好物模块
     */
    private void queryAirportCustomModules(String tage) {
        // tage picks both the request's moduleKey and, in onResponse, which field and setter
        // receive the result; a key outside the four known ones gets a request whose response is
        // dropped by the default branch.
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        map.put("forceRefresh", false);
        map.put("moduleKey", tage);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryAirportCustomModules)).setObj(map).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter runs for each of the four module requests. isFresh clears when the first
                // of them finishes, not when all four are done. The loading bar hides then too,
                // whatever the request's outcome.
                isFresh = false;
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);


            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);


            }

            @Override
            public void onResponse(String response) {
                // An empty body returns before the switch, but onAfter still hides the loader and
                // clears isFresh.
                if (StrUtil.isEmpty(response)) {
                    return;
                }
                switch (tage) {
                    case "user_member":
                        if (StrUtil.isNotEmpty(response)) {
                            customModules = JsonUtil.json2Bean(response, AirportCustomModules.class);
                            setCustomModules();
                        }
                        break;
                    case "equity_card":
                        if (StrUtil.isNotEmpty(response)) {
                            customModulesTwo = JsonUtil.json2Bean(response, AirportCustomModules.class);
                            setModulesTwo();
                        }
                        break;
                    case "online_product":
                        if (StrUtil.isNotEmpty(response)) {
                            customModulesThree = JsonUtil.json2Bean(response, AirportCustomModules.class);
                            setModulesThree();
                        }
                        break;
                    case "digital_product":
                        if (StrUtil.isNotEmpty(response)) {
                            customModulesFour = JsonUtil.json2Bean(response, AirportCustomModules.class);
                            setModulesFour();
                        }
                        break;
                    default:
                }
            }
        }).send();

    }

    //设置其他的好物模块
    private void setModulesFour() {
        // Both the title and the image come from the digital_product module; a click does nothing
        // when its banner URL is empty.
        tv_moudle_four.setText(StrUtil.isEmpty(customModulesFour.getModuleName()) ? "" : customModulesFour.getModuleName());
        ImageUtil.showModleRoundImage(getActivity(), customModulesFour.getBannerImage(), im_number_product, 8);
        im_number_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrUtil.isNotEmpty(customModulesFour.getBannerUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), customModulesFour.getBannerUrl());
                }
            }
        });
    }

    //设置产品模块
    private void setModulesThree() {
        tv_module_three.setText(StrUtil.isEmpty(customModulesThree.getModuleName()) ? "" : customModulesThree.getModuleName());
        // A new adapter and layout manager are set on every response, replacing any list from a
        // previous airport instead of updating it.
        RecMoudleAdapter recMoudleAdapter = new RecMoudleAdapter(R.layout.item_home_rec, customModulesThree.getNavItemList());
        rv_rcm.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_rcm.setAdapter(recMoudleAdapter);
        recMoudleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read from customModulesThree at click time, which is the latest
                // online_product response; empty nav URLs do nothing.
                if (StrUtil.isNotEmpty(customModulesThree.getNavItemList().get(position).getNavUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), customModulesThree.getNavItemList().get(position).getNavUrl());
                }
            }
        });
    }

    //设置权益模块
    private void setModulesTwo() {
        // Same flow as setModulesThree, but for the equity_card module into rv_right, with isBlank
        // instead of isEmpty for the title.
        tv_moudle_right.setText(StrUtil.isBlank(customModulesTwo.getModuleName()) ? "" : customModulesTwo.getModuleName());
        RightsMoudleAdapter rightsMoudleAdapter = new RightsMoudleAdapter(R.layout.item_home_rights, customModulesTwo.getNavItemList());
        rv_right.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_right.setAdapter(rightsMoudleAdapter);
        rightsMoudleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StrUtil.isNotEmpty(customModulesTwo.getNavItemList().get(position).getNavUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), customModulesTwo.getNavItemList().get(position).getNavUrl());
                }

            }
        });
    }

    //设置用户权益模块
    private void setCustomModules() {
        // The member module fills one banner image plus up to five fixed image slots; its banner
        // click passes getBannerUrl to jumpPublicPages without an emptiness check.
        tv_md_name_one.setText(StrUtil.isBlank(customModules.getModuleName()) ? "" : customModules.getModuleName());
        ImageUtil.showRoundImage(getActivity(), customModules.getBannerImage(), im_vip_member, 8);
        im_vip_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtil.jumpPublicPages(getActivity(), customModules.getBannerUrl());
            }
        });
        // With no nav items the method stops after the banner, leaving the five slots as they were
        // from any earlier response.
        if (CollUtil.isEmpty(customModules.getNavItemList())) {
            return;
        }

        // Index 0 goes to im_vip_room, 1 to im_vip_traffic, 2 to im_vip_pakge, 3 to im_vip_battery
        // and 4 to im_vip_gobra; items from index 5 on are skipped, and with fewer than five items
        // the unused slots keep their earlier image and listener. navUrl is a fresh local per
        // pass, so each listener keeps its own URL.
        for (int i = 0; i < customModules.getNavItemList().size(); i++) {
            String navImages = customModules.getNavItemList().get(i).getNavImage();
            String navUrl = customModules.getNavItemList().get(i).getNavUrl();
            switch (i) {
                case 0:
                    ImageUtil.showModleRoundImage(getActivity(), navImages, im_vip_room, 8);
                    im_vip_room.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceUtil.jumpPublicPages(getActivity(), navUrl);
                        }
                    });
                    break;
                case 1:
                    ImageUtil.showModleRoundImage(getActivity(), navImages, im_vip_traffic, 8);
                    im_vip_traffic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceUtil.jumpPublicPages(getActivity(), navUrl);
                        }
                    });
                    break;
                case 2:
                    ImageUtil.showModleRoundImage(getActivity(), navImages, im_vip_pakge, 8);
                    im_vip_pakge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceUtil.jumpPublicPages(getActivity(), navUrl);
                        }
                    });
                    break;
                case 3:
                    ImageUtil.showModleRoundImage(getActivity(), navImages, im_vip_battery, 8);
                    im_vip_battery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceUtil.jumpPublicPages(getActivity(), navUrl);
                        }
                    });
                    break;
                case 4:
                    ImageUtil.showModleRoundImage(getActivity(), navImages, im_vip_gobra, 8);
                    im_vip_gobra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceUtil.jumpPublicPages(getActivity(), navUrl);
                        }
                    });
                    break;
                default:
            }
        }

    }

    /**
     * 获取行程列表信息
     */
    private void getTravelList() {
        // Asks for the first page of up to 10 trips for the stored airport, both sent as strings,
        // without a progress dialog. onFailure and onError do not call super and switch to the
        // empty-trip image instead.
        Map<String, Object> map = new HashMap<>();
        map.put("pageCount", 10 + "");
        map.put("pageIndex", 1 + "");
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance().setContext(getActivity()).setObj(map).setShowDialog(false).setUrl(Api.getApiUrl(Const.getTravelList)).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onFailure(HttpResObj resObj) {
                im_route_no.setVisibility(View.VISIBLE);
                ll_route.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, Exception e) {
                im_route_no.setVisibility(View.VISIBLE);
                ll_route.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // super.onResponse runs first; a null parse result leaves the trip views as they
                // were.
                ResTravelData resTravelDataList = JsonUtil.json2Bean(response, ResTravelData.class);
                if (resTravelDataList != null) {
                    setRouteBanner(resTravelDataList);
                }
            }
        }).send();
    }


    /**
     * 获取天气
     */
    private void getWeather() {
        Map<String, Object> map = new HashMap<>();
        // The city id is read from SpUtil key "73", with "73" as the default; cheakAirport writes
        // that key when it applies a located airport.
        map.put("cityId", SpUtil.get("73", "73"));
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance().setContext(getActivity()).setObj(map).setShowDialog(false).setUrl(Api.getApiUrl(Const.getWeather)).setCallback(new CommonCallback(getActivity()) {
            // Both error handlers are empty and do not call super, so a failed request keeps the
            // last weather shown.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailure(HttpResObj resObj) {

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                ResWeather resWeather = JsonUtil.json2Bean(response, ResWeather.class);
                // The icon, temperature and weather text are all required; if any one is blank
                // nothing is updated, so the three never come from different responses.
                if (resWeather == null || StrUtil.isBlank(resWeather.getTemperature()) || StrUtil.isBlank(resWeather.getWeather()) || StrUtil.isBlank(resWeather.getWeatherIcon())) {
                    return;
                }
                //如果能正常获取到数据就设置  数据展示
                ImageUtil.showRoundImage(getActivity(), resWeather.getWeatherIcon(), im_weather, 0);
                // The label is weather, one space, temperature, e.g. "Cloudy" and "22°" show as
                // "Cloudy 22°".
                tv_weather.setText(resWeather.getWeather() + " " + resWeather.getTemperature());


            }
        }).send();
    }


    /**
     * 获取机场列表数据  用来绘制机场标签  以及查询位置的时候判断用户当前的位置就是模块的位置  就说明有模块
     */
    private void queryAirportCustoms() {
        // Loads the airport list with hasNavsFlag false; getClickAirportData later fetches one
        // airport's navigation items from another endpoint with hasNavsFlag true.
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode", "PVG"));
        map.put("forceRefresh", false);
        map.put("hasNavsFlag", false);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryAirportCustoms)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isNotEmpty(response)) {
                    customsEnrity = JsonUtil.json2Bean(response, AirportCustomsEnrity.class);
                    setIirports();
                }
            }
        }).send();
    }


    /**
     * Marks exactly the entries whose code equals the stored airport code as selected, then
     * rebuilds the tag cloud with a new adapter each time; a null or empty list skips the marking
     * but still reaches the adapter.
     */
    private void setIirports() {
        String airportCodeTmp = SpUtil.get("airportCode", "PVG");
        if (CollUtil.isNotEmpty(customsEnrity.getAirportCustomList())) {
            for (int i = 0; i < customsEnrity.getAirportCustomList().size(); i++) {
                if (airportCodeTmp.equals(customsEnrity.getAirportCustomList().get(i).getAirportCode())) {
                    customsEnrity.getAirportCustomList().get(i).setSlecte(true);
                } else {
                    customsEnrity.getAirportCustomList().get(i).setSlecte(false);
                }
            }
        }
        // A tag tap requests that airport's services and opens the service pop-up; it does not
        // change the stored airport.
        viewTagsAdapter = new ViewTagsAdapter(customsEnrity.getAirportCustomList(), new ViewTagsAdapter.TageClickListener() {
            @Override
            public void itemClick(AirportCustomsEnrity.AirportCustomListDTO anAirportCustomListDTO) {
                getClickAirportData(anAirportCustomListDTO);
            }

        });
        tag_cloud.setAdapter(viewTagsAdapter);
        //设置吸入动画
        Animation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, AndroidUtil.getScreenWidth(getActivity()) / 2, AndroidUtil.getScreenWidth(getActivity()) / 2);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        tag_cloud.startAnimation(scaleAnimation);

    }

    /**
     * 获取点击的机场可用的服务导航数据
     */
    private void getClickAirportData(AirportCustomsEnrity.AirportCustomListDTO dto) {
        // Shows the loading indicator before sending; the onAfter override hides it again once the
        // request ends.
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", dto.getAirportCode());
        map.put("forceRefresh", false);
        map.put("hasNavsFlag", true);
        showLongding(false);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryAirportCustomNavs)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLongding();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
            }

            @Override
            public void onResponse(String response) {
                if (StrUtil.isNotEmpty(response)) {
                    AirportClickEnrity airportClickEnrity = JsonUtil.json2Bean(response, AirportClickEnrity.class);
                    showAirportService(airportClickEnrity);

                }
            }
        }).send();
    }


    /**
     * 展示 机场可以进行的操作 数据
     */
    private void showAirportService(AirportClickEnrity airportClickEnrity) {
        // Tag cloud mode 0 is set while the pop-up is open; all six slots are hidden first so
        // slots filled for a previous airport do not remain when the new airport has fewer items.
        tag_cloud.setAutoScrollMode(0);
        ll_popup_air.setVisibility(View.VISIBLE);
        rl_popup_airport_two.setVisibility(View.GONE);
        rl_popup_airport_three.setVisibility(View.GONE);
        rl_popup_airport_four.setVisibility(View.GONE);
        rl_popup_airport_five.setVisibility(View.GONE);
        rl_popup_airport_six.setVisibility(View.GONE);
        ll_popup_airport_one.setVisibility(View.GONE);

        // Grows the panel from zero around the top centre: pivot x is half the screen width, pivot
        // y is 0.
        Animation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, AndroidUtil.getScreenWidth(getActivity()) / 2, 0);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        ll_popup_bottom.startAnimation(scaleAnimation);


        // A tap on the dim area runs the reverse animation and hides the pop-up only when it ends;
        // a new listener replaces the old one each time the pop-up is shown.
        ll_popup_air.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, AndroidUtil.getScreenWidth(getActivity()) / 2, 0);
                scaleAnimation.setDuration(500);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);
                ll_popup_bottom.startAnimation(scaleAnimation);
                // The listener is added after startAnimation, but the animation only starts on the
                // next draw, so it still receives the end callback that hides the overlay and sets
                // tag cloud mode 2 again.
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        LogUtil.e("onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LogUtil.e("onAnimationEnd");
                        ll_popup_air.setVisibility(View.GONE);
                        tag_cloud.setAutoScrollMode(2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // Item 0 fills the header row with the airport name and an entry label; items 1 to 5 fill
        // slots two to six, and items after the sixth are not shown. Clicks check only that navUrl
        // is non-empty, not the forbidden value.
        if (CollUtil.isNotEmpty(airportClickEnrity.getNavItemList())) {
            for (int i = 0; i < airportClickEnrity.getNavItemList().size(); i++) {
                AirportClickEnrity.NavItemListDTO navItemListDTO = airportClickEnrity.getNavItemList().get(i);
                switch (i) {
                    case 0:
                        ll_popup_airport_one.setVisibility(View.VISIBLE);
                        tv_popup_airportname.setText(StrUtil.isEmpty(airportClickEnrity.getAirportName()) ? "" : airportClickEnrity.getAirportName());
                        // A forbidden value of 0 shows "进入" followed by the item name, e.g. "进入"
                        // plus "X" gives "进入X"; any other value shows "敬请期待".
                        tv_in_airport.setText(navItemListDTO.getForbidden() == 0 ? "进入" + navItemListDTO.getNavName() : "敬请期待");
                        ll_popup_airport_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StrUtil.isNotEmpty(navItemListDTO.getNavUrl())) {
                                    ServiceUtil.jumpPublicPages(getActivity(), navItemListDTO.getNavUrl());
                                }
                            }
                        });
                        break;
                    case 1:
                        rl_popup_airport_two.setVisibility(View.VISIBLE);
                        // The slot's extra image is shown only for items whose forbidden value is
                        // non-zero and hidden when it is 0.
                        im_popup_airport_two.setVisibility(navItemListDTO.getForbidden() == 0 ? View.GONE : View.VISIBLE);
                        tv_popup_airport_two.setText(StrUtil.isEmpty(navItemListDTO.getNavName()) ? "" : navItemListDTO.getNavName());
                        rl_popup_airport_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StrUtil.isNotEmpty(navItemListDTO.getNavUrl())) {
                                    ServiceUtil.jumpPublicPages(getActivity(), navItemListDTO.getNavUrl());
                                }
                            }
                        });
                        break;
                    case 2:
                        rl_popup_airport_three.setVisibility(View.VISIBLE);
                        im_popup_airport_three.setVisibility(navItemListDTO.getForbidden() == 0 ? View.GONE : View.VISIBLE);
                        tv_popup_airport_three.setText(StrUtil.isEmpty(navItemListDTO.getNavName()) ? "" : navItemListDTO.getNavName());
                        rl_popup_airport_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StrUtil.isNotEmpty(navItemListDTO.getNavUrl())) {
                                    ServiceUtil.jumpPublicPages(getActivity(), navItemListDTO.getNavUrl());
                                }
                            }
                        });
                        break;
                    case 3:
                        rl_popup_airport_four.setVisibility(View.VISIBLE);
                        im_popup_airport_four.setVisibility(navItemListDTO.getForbidden() == 0 ? View.GONE : View.VISIBLE);
                        tv_popup_airport_four.setText(StrUtil.isEmpty(navItemListDTO.getNavName()) ? "" : navItemListDTO.getNavName());
                        rl_popup_airport_four.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StrUtil.isNotEmpty(navItemListDTO.getNavUrl())) {
                                    ServiceUtil.jumpPublicPages(getActivity(), navItemListDTO.getNavUrl());
                                }
                            }
                        });
                        break;
                    case 4:
                        rl_popup_airport_five.setVisibility(View.VISIBLE);
                        im_popup_airport_five.setVisibility(navItemListDTO.getForbidden() == 0 ? View.GONE : View.VISIBLE);
                        tv_popup_airport_five.setText(StrUtil.isEmpty(navItemListDTO.getNavName()) ? "" : navItemListDTO.getNavName());
                        rl_popup_airport_five.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StrUtil.isNotEmpty(navItemListDTO.getNavUrl())) {
                                    ServiceUtil.jumpPublicPages(getActivity(), navItemListDTO.getNavUrl());
                                }
                            }
                        });
                        break;
                    case 5:
                        rl_popup_airport_six.setVisibility(View.VISIBLE);
                        im_popup_airport_six.setVisibility(navItemListDTO.getForbidden() == 0 ? View.GONE : View.VISIBLE);
                        tv_popup_airport_six.setText(StrUtil.isEmpty(navItemListDTO.getNavName()) ? "" : navItemListDTO.getNavName());
                        rl_popup_airport_six.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StrUtil.isNotEmpty(navItemListDTO.getNavUrl())) {
                                    ServiceUtil.jumpPublicPages(getActivity(), navItemListDTO.getNavUrl());
                                }
                            }
                        });
                        break;
                    default:
                }
            }

        }

    }


    //行程列表数据展示
    private void setRouteBanner(ResTravelData resTravelDataList) {
        // An empty or missing trip list switches to the empty-state image, which opens the
        // add-trip page when tapped.
        if (CollUtil.isEmpty(resTravelDataList.getTravelItems())) {
            im_route_no.setVisibility(View.VISIBLE);
            ll_route.setVisibility(View.GONE);
            return;
        }
        im_route_no.setVisibility(View.GONE);
        ll_route.setVisibility(View.VISIBLE);
        // Each trip becomes one auto-playing page with item_new_two_route, and the indicator
        // points are shown.
        route_banner.setBannerData(R.layout.item_new_two_route, resTravelDataList.getTravelItems());
        route_banner.setPointsIsVisible(true);
        route_banner.setAutoPlayAble(true);
        route_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Any exception while binding one page, for example from the date formatting, is
                // printed and leaves that page partly filled instead of stopping the banner.
                try {
                    ResTravelData.TravelItemsDTO distaceDataBean = (ResTravelData.TravelItemsDTO) model;
                    ImageView im_line_logo = (ImageView) view.findViewById(R.id.im_line_logo);
                    TextView tv_flightno = (TextView) view.findViewById(R.id.tv_flightno);
                    TextView im_look_more = (TextView) view.findViewById(R.id.im_look_more);
                    TextView tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
                    TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);

                    TextView tv_tr_one = (TextView) view.findViewById(R.id.tv_tr_one);
                    TextView tv_tr_two = (TextView) view.findViewById(R.id.tv_tr_two);
                    TextView tv_tr_three = (TextView) view.findViewById(R.id.tv_tr_three);
                    ResRouteEntity.ListBean.TravelData travelData = distaceDataBean.getTravelData();
                    if (travelData != null) {
                        ImageUtil.showRoundImage(getActivity(), travelData.getAilineIcon(), im_line_logo, 0);
                        // The title is the flight number, two spaces, then the planned departure
                        // formatted as MM-dd HH:mm; the route line is departure, " - ", arrival.
                        tv_flightno.setText(travelData.getFlightNo() + "  " + AndroidUtil.dateChange(travelData.getFlightDeptimePlanDate(), "MM-dd HH:mm"));
                        im_look_more.setText(travelData.getFlightDep() + " - " + travelData.getFlightArr());
                        tv_tr_one.setText(StrUtil.isEmpty(travelData.getCheckinTable()) ? "--" : travelData.getCheckinTable());
                        tv_tr_two.setText(StrUtil.isEmpty(travelData.getBoardGate()) ? "--" : travelData.getBoardGate());
                        // Missing check-in counter, gate or ready date show "--"; the ready date
                        // is shown as yyyy-MM-dd.
                        tv_tr_three.setText(StrUtil.isEmpty(travelData.getFlightDeptimeReadyDate()) ? "--" : AndroidUtil.dateChange(travelData.getFlightDeptimeReadyDate(), "yyyy-MM-dd"));
                        //出港的时间状态
                        tv_start_time.setText(ServiceUtil.getTimeState(travelData, 3));
                        tv_end_time.setText(ServiceUtil.getTimeState(travelData, 4));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
        route_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                // Items without travel data ignore clicks; otherwise each blank field becomes an
                // empty query value.
                ResTravelData.TravelItemsDTO distaceDataBean = (ResTravelData.TravelItemsDTO) model;
                if (distaceDataBean == null || distaceDataBean.getTravelData() == null) {
                    return;
                }
                // The planned departure is parsed with Hutool's DateUtil and sent as epoch
                // milliseconds, e.g. flightDate=<millis>; a blank date sends an empty value.
                String time = StrUtil.isBlank(distaceDataBean.getTravelData().getFlightDeptimePlanDate()) ? "" : DateUtil.parse(distaceDataBean.getTravelData().getFlightDeptimePlanDate()).getTime() + "";
                String flightCode = StrUtil.isBlank(distaceDataBean.getTravelData().getFlightNo()) ? "" : distaceDataBean.getTravelData().getFlightNo();
                String fromCity = StrUtil.isBlank(distaceDataBean.getTravelData().getFlightDep()) ? "" : distaceDataBean.getTravelData().getFlightDep();
                String toCity = StrUtil.isBlank(distaceDataBean.getTravelData().getFlightArr()) ? "" : distaceDataBean.getTravelData().getFlightArr();
                Map<String, String> map = new HashMap<>();
                // The detail URL is the flightDetail web path followed directly by flightNo,
                // flightDate, depCityName and arrCityName, joined with "&".
                map.put("url", Api.getWebUrl(Const.flightDetail) + "flightNo=" + flightCode + "&flightDate=" + time + "&depCityName=" + fromCity + "&arrCityName=" + toCity);
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            }
        });
        // The page listener only logs; it does not change any state.
        route_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.e("routebanner onPageScrolled" + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("routebanner onPageSelected" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.e("routebanner onPageScrollStateChanged" + state);
            }
        });

    }


    /**
     * 初始化航站楼数据
     * 未选择过机场时显示上海浦东；定位成功且用户未手动切换机场时，查询定位所在的机场
     */
    private void initLocation() {
        // A blank stored code writes "PVG" with its Chinese name and shows the stored English name
        // if any; otherwise the stored name is shown.
        boolean airPortEmpty = StrUtil.isBlank(SpUtil.get("airportCode"));
        if (airPortEmpty) {
            tvAirport.setText("上海浦东");
            tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
            tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
            SpUtil.put("airportCode", "PVG");
            SpUtil.put("airportName", "上海浦东");
        } else {
            tvAirport.setText(SpUtil.get("airportName") + "");
            tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
            tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
        }
        // The switch acts on the status of the stored location result: 200 fills locationMap and
        // may query the airport, 201 does nothing, and any other status restores the default only
        // if the stored code is still blank.
        ResLocationSp resLocationSp = LocationUtil.getInstance().getLocation();
        LogUtil.e("resLocationSp=" + resLocationSp.getStatus());
        switch (resLocationSp.getStatus()) {
            case 200:
                if (locationMap == null) {
                    locationMap = new HashMap<>();
                }
                // The six keys sent to getAirport: area code, city, latitude and longitude as
                // text, province, and locationType "1".
                locationMap.put("adCityCode", resLocationSp.getBdLocation().getAdCode());
                locationMap.put("cityName", resLocationSp.getBdLocation().getCity());
                locationMap.put("lat", resLocationSp.getBdLocation().getLatitude() + "");
                locationMap.put("lon", resLocationSp.getBdLocation().getLongitude() + "");
                locationMap.put("provinceName", resLocationSp.getBdLocation().getProvince());
                locationMap.put("locationType", "1");
                // Skipped once the user has picked an airport by hand, so a later location never
                // overrides that choice.
                if (!customerAirport)
                    getAirport(locationMap);
                break;
            case 201:
                break;
            default:
                if (StrUtil.isBlank(SpUtil.get("airportCode"))) {
                    tvAirport.setText("上海浦东");
                    SpUtil.put("default_airport_name", "");
                    SpUtil.put("airportCode", "PVG");
                    SpUtil.put("airportName", "上海浦东");
                    tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
                    tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 使用经纬度 以及地址 获取最新的机场地址
     */
    private void getAirport(Map<String, String> locationMap) {
        // Sends the location map and passes any non-null parsed airport on to cheakAirport.
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryLocationAirPort)).setObj(locationMap).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) {
                    return;
                }
                ResAirport resAirport = JsonUtil.json2Bean(response, ResAirport.class);
                if (resAirport != null) {
                    cheakAirport(resAirport);
                }
            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
                // A failed lookup resets the airport to PVG and clears the English name only when
                // no airport is stored yet. onError is not overridden, so a network
                // error changes nothing.
                if (StrUtil.isBlank(SpUtil.get("airportCode"))) {
                    tvAirport.setText("上海浦东");
                    SpUtil.put("default_airport_name", "");
                    SpUtil.put("airportCode", "PVG");
                    SpUtil.put("airportName", "上海浦东");
                    tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
                    tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
                }
            }
        }).send();
    }

    /**
     * 判断获取到的机场是否是最新选择的
     */
    private void cheakAirport(ResAirport resAirport) {
        //sp_new_user 为空时不处理
        if (StrUtil.isEmpty(SpUtil.get("sp_new_user", ""))) {
            return;
        }

        //定位到的机场就是当前机场
        if (resAirport.getAirportCode().equals(SpUtil.get("airportCode", ""))) {
            SpUtil.put("default_airport_info", JsonUtil.toJsonPretty(resAirport));
            LogUtil.e("cheakAirport" + resAirport.getShortName());
            SpUtil.put("first_to_home", "false");
            resAirport.setShortname(StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
            tvAirport.setText(StrUtil.isBlank(resAirport.getShortName()) ? "上海浦东" : StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName() + "");
            // Same rule as in onMessageEvent: internalFlg "D" hides and clears the English name.
            tv_airport_en.setText(resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
            tv_airport_en.setVisibility(resAirport.getInternalFlg().equals("D") ? View.GONE : View.VISIBLE);
            SpUtil.put("default_airport_name", resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
            SpUtil.put("airportCode", resAirport.getAirportCode());
            SpUtil.put("airportName", StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
            SpUtil.put("73", resAirport.getCityId() + "");
            getHomeData();
            EventBusUtil.post(resAirport);
            EventBusUtil.post(new EventShopList());
        } else {
            //说明不是当前机场 今天没有弹窗提示过 就弹窗提示切换
            String noticeLocation = SpUtil.get("notice_location", "");
            String firstToHome = SpUtil.get("first_to_home", "");
            //如果当天已经提示过机场切换 直接return 不进行切换
            if (noticeLocation.equals(DateUtil.today())) {
                return;
            }
            // The dialog names the located airport; accepting applies it like the same-airport
            // branch and also re-marks the tag cloud and posts NoticePort(true), while cancelling
            // only sends a tracking event and closes.
            DialogAirPortnoticeFragment airPortnoticeFragment = new DialogAirPortnoticeFragment(resAirport.getAirportName(), new DialogAirPortnoticeFragment.AirportClickListener() {
                @Override
                public void isOk(Dialog dialog) {
                    BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_PortalChange_Agree, JsonUtil.obj2Map(new BurUMentity()));
                    SpUtil.put("default_airport_info", JsonUtil.toJsonPretty(resAirport));
                    resAirport.setShortname(StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
                    tvAirport.setText(StrUtil.isBlank(resAirport.getShortName()) ? "上海浦东" : StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName() + "");
                    tv_airport_en.setText(resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
                    tv_airport_en.setVisibility(resAirport.getInternalFlg().equals("D") ? View.GONE : View.VISIBLE);
                    SpUtil.put("default_airport_name", resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
                    SpUtil.put("airportCode", resAirport.getAirportCode());
                    SpUtil.put("airportName", StrUtil.isBlank(resAirport.getShortName()) ? "" : resAirport.getShortName());
                    // The city id is stored before getHomeData so the weather request in it sends
                    // the new airport's city.
                    SpUtil.put("73", resAirport.getCityId() + "");
                    getHomeData();
                    // Re-marks the selected tag from the airportCode written just above, so this
                    // must run after that write. When customsEnrity is not loaded yet, the list
                    // is requested instead and marked on its response.
                    if (customsEnrity != null) {
                        setIirports();
                    } else {
                        queryAirportCustoms();
                    }
                    // Posting after the SpUtil writes means this fragment's own onMessageEvent
                    // finds the code unchanged and does not reload a second time.
                    EventBusUtil.post(resAirport);
                    EventBusUtil.post(new EventShopList());
                    EventBusUtil.post(new NoticePort(true));
                    dialog.dismiss();
                }

                @Override
                public void isCancel(Dialog dialog) {
                    BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_PortalChange_Cancel, JsonUtil.obj2Map(new BurUMentity()));
                    dialog.dismiss();
                }
            });
            // The date is stored before the dialog shows, so a prompt closed without either button
            // still counts for today.
            SpUtil.put("notice_location", DateUtil.today());
            airPortnoticeFragment.show(getFragmentManager(), null);
        }
    }

    /**
     * 获取首页数据。
     */
    private void getHomeData() {
        // Reloads every airport-dependent section except the pop-up banner, the ad pop-up and the
        // tag cloud. Each of the four module requests hides ll_loading and clears isFresh when it
        // finishes.
        getWeather();
        getTravelList();
        queryAirportCustomModules("user_member");
        queryHomeBanner();
        queryAirportCustomModules("equity_card");
        queryAirportCustomModules("online_product");
        queryAirportCustomModules("digital_product");
    }
}
