/*
 * Drives the airport home screen: it shows the selected airport's name, weather, header image and
 * a menu list loaded as JSON, and fades in a top bar as the page scrolls. The airport code, names
 * and path choice are read from SpUtil preferences on every load, so each reload reflects whatever
 * airport is stored at that moment. initData is the main refresh path. It runs on every onResume
 * and on a NoticePort event that reports a change. It also runs when the fragment is shown or an
 * EventIsAREntity arrives while the menu list is still null. getIsAr runs alongside it to fetch
 * the AR flag, which picks the map icon and is passed to the map activity. Network replies come
 * back through CommonCallback subclasses that update the bound views directly.
 */
package com.zenmevio.atline.page.airport;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.entity.ResMapLocation;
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
import com.zenmevio.atline.adapter.AdapterAirportMenu;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventIsAREntity;
import com.zenmevio.atline.entity.res.NoticePort;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.airport.ResAirportMenuList;
import com.zenmevio.atline.entity.res.airport.ResWeather;
import com.zenmevio.atline.page.home.airportssearch.AirportsSearchActivity;
import com.zenmevio.atline.page.map.BaiduMapAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机场主页面
 */
public class AirportFrg extends BaseFry {

    /**
     * The view fields below are filled in by AirportFrg_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.ryMenuList)
    RecyclerView ryMenuList;

    @BindView(R.id.llBar)
    LinearLayout llBar;

    @BindView(R.id.tv_airport)
    TextView tv_airport;

    @BindView(R.id.tv_weather)
    TextView tv_weather;

    @BindView(R.id.iv_weather)
    ImageView iv_weather;

    @BindView(R.id.tv_port_name)
    TextView tvPortName;

    @BindView(R.id.tv_other_weather)
    TextView tvOtherWeather;

    @BindView(R.id.nc_scroll)
    NestedScrollView ncScroll;

    @BindView(R.id.im_location)
    ImageView im_location;

    @BindView(R.id.llMap)
    LinearLayout llMap;

    @BindView(R.id.tv_other_en)
    TextView tv_other_en;

    @BindView(R.id.tv_airport_en)
    TextView tv_airport_en;

    @BindView(R.id.im_top_bg)
    ImageView im_top_bg;

    @BindView(R.id.im_ar_mg)
    ImageView imArMg;

    @BindView(R.id.rl_mach)
    RelativeLayout rl_mach;
    ResMapLocation resMapLocation;
    ResAirport resAirport;

    private int[] locationIcs = new int[]{
            R.mipmap.location_0,
            R.mipmap.location_10,
            R.mipmap.location_20,
            R.mipmap.location_30,
            R.mipmap.location_40,
            R.mipmap.location_50,
            R.mipmap.location_60,
            R.mipmap.location_70,
            R.mipmap.location_80,
            R.mipmap.location_90,
    };
    /**
     * Created once, on the first scroll past 230, and reused after that; its colors are replaced
     * on every later scroll event.
     */
    private GradientDrawable barDrawable;
    /**
     * Null until a menu JSON reply parses to a list; onHiddenChanged and getArEvent use null as
     * the sign that initData still has to run.
     */
    private List<ResAirportMenuList> resAirportMenuList;
    private boolean isHidden;
    /**
     * Last AR flag stored by getIsAr, 0 until a reply arrives; mapClick passes it to the map
     * activity.
     */
    private int arFlag;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads from it.
     */
    public static AirportFrg newInstance() {
        Bundle args = new Bundle();
        AirportFrg fragment = new AirportFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        LogUtil.e("AirportFrg=" + "onHiddenChanged");
        // Reloads on becoming visible only while the menu list is still null, so repeated show and
        // hide does not refetch a page that already loaded.
        if (!hidden) {
            if (resAirportMenuList == null) {
                initData();
            }
        }
        LogUtil.e("onHiddenChanged=" + hidden);
    }

    /**
     * Refreshes everything that depends on the current airport: name labels, weather, header image
     * and menu. Example: a stored code "SHA" gives an image path ending in "sha/sha.png"; with no
     * stored code it falls back to "PVG", giving "pvg/pvg.png".
     */
    private void initData() {
        //机场
        tv_airport.setText(SpUtil.get("airportName") + "  ");
        tvPortName.setText(SpUtil.get("airportName") + "  ");
        //天气
        getWeather("");
        //设置背景图片
        String airportCode = SpUtil.get("airportCode", "PVG").toLowerCase();
        String path;
        // A blank chose_home selects the first base path and any other value selects the second;
        // getMenuList makes the same choice, so the header image and the menu come from the same
        // host.
        if (StrUtil.isBlank(SpUtil.get("chose_home"))) {
            path = "https://static.skyport.example/inAirport/";
        } else {
            path = "https://test.static.skyport.example/inAirport/";
        }
        ImageUtil.showAtportImage(getActivity(),
                path + airportCode + "/" + airportCode + ".png",
                im_top_bg);

        //功能列表
        getMenuList();
    }

    /**
     * Only inflates the layout and sets up views and listeners; data loading is left to onResume,
     * which follows in the lifecycle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("onCreateView");
        View view = inflater.inflate(R.layout.frg_airport, container, false);
        init(this, view, "AirportFrg");
        initView(view);
        return view;
    }

    /**
     * Runs on the main thread because it touches views; only a NoticePort that reports a change
     * triggers the full reload plus the AR flag lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPortEvent(NoticePort eventEntity) {
        LogUtil.e("NoticePort=" + eventEntity.isChange());
        if (eventEntity.isChange()) {
            initData();
            getIsAr();
        }

    }

    /**
     * Refreshes the AR flag only when isCallAr is set, but loads the page whenever the menu has
     * not arrived yet, whatever isCallAr says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArEvent(EventIsAREntity eventsEntity){
        LogUtil.d("NoticeDateEntity: "+eventsEntity.toString());
        if (eventsEntity.isCallAr()){
            getIsAr();
        }
        if(resAirportMenuList==null){
            initData();
        }
    }

    /**
     * Posts the current airport code (default PVG) and stores the reply's arFlag; a flag of 1
     * shows the map-mark icon and any other value shows the navigation icon. Failures, errors and
     * empty replies leave the previous flag and icon in place.
     */
    private void getIsAr() {
        Map<String, Object> params = new HashMap<>();
        params.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance().setObj(params).setUrl(Api.getApiUrl(Const.getArAirportFlag)).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onFailure(HttpResObj errObj) {
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                if(StrUtil.isEmpty(res)){
                    return;
                }
                EventIsAREntity resEntry = JsonUtil.json2Bean(res, EventIsAREntity.class);
                arFlag = resEntry.getArFlag();
                if (resEntry.getArFlag() == 1) {
                    imArMg.setImageResource(R.mipmap.ic_map_mark);
                } else {
                    imArMg.setImageResource(R.mipmap.ic_navi);
                }

            }
        }).send();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Reloads airport data and the AR flag every time the fragment resumes, so an airport stored
     * in preferences in the meantime is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        getIsAr();
        LogUtil.e("onResume=");
    }

    private void initView(View view) {
        //导航栏
        int barHeight = Integer.parseInt(SpUtil.get("bar_height", "" + AndroidUtil.dp2px(35.0F)));
        llBar.setPadding(0, barHeight, 0, 0);
        // When getNetWorkStart returns 1, the main content is hidden and an error view with a
        // retry listener is shown. Retry does nothing while the result is still 1; otherwise it
        // reloads weather and menu, restores the content and removes the error view.
        if (NetUtil.getNetWorkStart(getActivity()) == 1) {
            rl_mach.setVisibility(View.GONE);
            showErrNetwork(view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtil.getNetWorkStart(getActivity()) == 1) {
                        return;
                    }
                    getWeather("");
                    getMenuList();
                    rl_mach.setVisibility(View.VISIBLE);
                    hideErrNetwork(view);
                }
            });
        }
        // Title texts start fully transparent and become visible only through the scroll listener.
        tv_airport.setTextColor(Color.argb(0, 0, 0, 0));
        tv_weather.setTextColor(Color.argb(0, 0, 0, 0));
        tv_airport_en.setTextColor(Color.argb(0, 0, 0, 0));
        ncScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.e("setOnScrollChangeListener=" + scrollY);
                // The bar appears once the scroll passes 230 px. This branch needs more than 230,
                // so the 150 threshold for the background is always passed and the bar is opaque
                // white. Title text alpha is scrollY*255/400, capped at 255: 300 gives 191, and
                // 400 or more gives 255.
                if (Math.abs(scrollY) > 230) {
                    llBar.setVisibility(View.VISIBLE);

                    if (barDrawable == null) {
                        barDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.argb(Math.abs(scrollY) < 400 ? (Math.abs(scrollY) * 255 / 400) : 255, 255, 255, 255), Color.argb(Math.abs(scrollY) < 400 ? (Math.abs(scrollY) * 255 / 400) : 255, 255, 255, 255)});
                    }
                    barDrawable.setColors(new int[]{Color.argb(Math.abs(scrollY) < 150 ? (Math.abs(scrollY) * 255 / 150) : 255, 255, 255, 255), Color.argb(Math.abs(scrollY) < 150 ? (Math.abs(scrollY) * 255 / 150) : 255, 255, 255, 255)});

                    llBar.setBackground(barDrawable);
                    tv_airport.setTextColor(Color.argb(Math.abs(scrollY) < 400 ? (Math.abs(scrollY) * 255 / 400) : 255, 0, 0, 0));
                    tv_airport_en.setTextColor(Color.argb(Math.abs(scrollY) < 400 ? (Math.abs(scrollY) * 255 / 400) : 255, 0, 0, 0));
                    tv_weather.setTextColor(Color.argb(Math.abs(scrollY) < 400 ? (Math.abs(scrollY) * 255 / 400) : 255, 0, 0, 0));

                    // The location icon is set only below 400; past that it keeps whatever it last
                    // showed.
                    if (Math.abs(scrollY) < 400) {
                        im_location.setImageResource(R.mipmap.ic_new_home_left);
                    }
                } else {
                    llBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Updates the English name labels and the map tab, then fetches menuList.json for the current
     * airport from the chosen base path. On success it installs a new layout manager and adapter.
     */
    private void getMenuList() {
        //设置en地址
        tv_other_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
        tv_other_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);
        tvOtherWeather.setGravity(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);

        tv_airport_en.setText(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? "" : SpUtil.get("default_airport_name"));
        tv_airport_en.setVisibility(StrUtil.isBlank(SpUtil.get("default_airport_name")) ? View.GONE : View.VISIBLE);

        String airportCode = SpUtil.get("airportCode", "PVG").toLowerCase();
        String path;
        LogUtil.e(SpUtil.get("chose_home"));
        LogUtil.e(SpUtil.get("default_airport_name",""));
        if (StrUtil.isBlank(SpUtil.get("chose_home"))) {
            path = "https://static.skyport.example/inAirport/";
        } else {
            path = "https://test.static.skyport.example/inAirport/";
        }
        String url = path + airportCode + "/menuList.json";
        //浦东机场、虹桥机场首页有室内地图，其他的没有不显示室内地图tab
        if (SpUtil.get("airportCode").contains("PVG") || SpUtil.get("airportCode").contains("SHA")) {
            llMap.setVisibility(View.VISIBLE);
        } else {
            llMap.setVisibility(View.GONE);
        }
        // A blank reply, or a list that fails to parse, leaves the previous adapter in place. A
        // null parse also leaves resAirportMenuList null, so a later show or AR event tries the
        // load again.
        HttpSender.getInstance().setUrl(url).setHttpMode(0).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onResponse(String res) {
                if (StrUtil.isBlank(res)) {
                    return;
                }
                resAirportMenuList = JsonUtil.json2List(res, ResAirportMenuList.class);
                if (resAirportMenuList == null) return;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                ryMenuList.setLayoutManager(linearLayoutManager);
                AdapterAirportMenu adapterAirportMenu = new AdapterAirportMenu(getActivity(), resAirportMenuList);
                ryMenuList.setAdapter(adapterAirportMenu);

            }
        }).send();
    }

    /**
     * Sends cityId and airportCode from preferences without a progress dialog. All three weather
     * views are hidden on failure, on error, or when the reply lacks either the temperature or the
     * weather text.
     */
    private void getWeather(String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", SpUtil.get("73", "73"));
        params.put("airportCode", SpUtil.get("airportCode", "PVG"));
        HttpSender.getInstance().setContext(getActivity()).setObj(params).setShowDialog(false).setUrl(Api.getApiUrl(Const.getCurrentWeather)).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onFailure(HttpResObj errObj) {
                tv_weather.setVisibility(View.GONE);
                iv_weather.setVisibility(View.GONE);
                tvOtherWeather.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, Exception e) {
                tv_weather.setVisibility(View.GONE);
                iv_weather.setVisibility(View.GONE);
                tvOtherWeather.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                ResWeather weather = JsonUtil.json2Bean(res, ResWeather.class);
                if (weather == null || StrUtil.isBlank(weather.getTemperature()) || StrUtil.isBlank(weather.getWeather())) {
                    tv_weather.setVisibility(View.GONE);
                    iv_weather.setVisibility(View.GONE);
                    tvOtherWeather.setVisibility(View.GONE);
                } else {
                    tv_weather.setVisibility(View.VISIBLE);
                    iv_weather.setVisibility(View.VISIBLE);
                    tvOtherWeather.setVisibility(View.VISIBLE);
                    // Temperature and description are joined with no space, e.g. "23" and "Sunny"
                    // give "23°CSunny".
                    tv_weather.setText(weather.getTemperature() + "°C" + weather.getWeather());
                    tvOtherWeather.setText(weather.getTemperature() + "°C" + weather.getWeather());
                }

            }
        }).send();

    }

    /**
     * The airport name labels and im_to open airport search; llMap opens the map activity with
     * arFlag as a string extra, e.g. "1". Both paths first write update_status_bar_flag "1" and
     * update_status_bar "false" to preferences. requireNonNull throws if the fragment is not
     * attached to an activity.
     */
    @OnClick({R.id.tv_airport, R.id.im_to, R.id.tv_port_name, R.id.llMap})
    void mapClick(View v) {
        switch (v.getId()) {
            case R.id.tv_airport:
            case R.id.im_to:
            case R.id.tv_port_name:
                SpUtil.put("update_status_bar_flag", "1");
                SpUtil.put("update_status_bar", "false");
                AndroidUtil.intentAct(Objects.requireNonNull(getActivity()), AirportsSearchActivity.class);
                break;
            case R.id.llMap:
                SpUtil.put("update_status_bar_flag", "1");
                SpUtil.put("update_status_bar", "false");
                Map<String, String> map = new HashMap<>();
                map.put("arFlag", arFlag + "");
                AndroidUtil.intentAct(Objects.requireNonNull(getActivity()), BaiduMapAct.class, map);
                break;
            default:
                break;
        }


    }
}
