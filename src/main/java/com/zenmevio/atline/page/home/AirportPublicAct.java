/*
 * Shows one airport's menu list. It reads a name, a JSON file name and an airport code from the
 * launching Intent, loads a header image and sets up an empty list. It then fetches the JSON over
 * HTTP and swaps the parsed rows into the adapter. initView must run before initData, because the
 * request URL is built from jsonName and airportCode and the callback writes into adapterAirport,
 * all of which initView sets. Both URLs use the test host whenever the "chose_home" preference is
 * not blank.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterAirportPublic;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.airport.ResAirportMenuList;

import java.util.ArrayList;
import java.util.List;

public class AirportPublicAct extends BaseAct {
    @BindView(R.id.ryList)
    RecyclerView ryList;
    @BindView(R.id.im_top_bg)
    ImageView imTopBg;
    private AdapterAirportPublic adapterAirport;
    /**
     * Starts as the empty list handed to the adapter and is replaced by each successful parse.
     */
    private List<ResAirportMenuList> resAirportMenuList;
    private String jsonName;
    private String airportCode;
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_public);
        ButterKnife.bind(this);
        // Views are bound before initView touches ryList and imTopBg, and initView runs before
        // initData so the fields the request needs are already filled.
        init(this);
        initView();
        initData();
    }


    private void initData() {
        String path;
        // A blank "chose_home" picks the non-test host; for example airportCode "pvg" and jsonName
        // "menu" give the path inAirport/pvg/menu.json on that host.
        if (StrUtil.isBlank(SpUtil.get("chose_home"))) {
            path = "https://static.travelapp.example/inAirport/" + airportCode + "/" + jsonName + ".json";
        } else {
            path = "https://test.static.travelapp.example/inAirport/" + airportCode + "/" + jsonName + ".json";
        }
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(path)
                .setHttpMode(0)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        // An empty or blank body returns early, keeping whatever list the adapter
                        // already shows.
                        if (StrUtil.isBlank(result)) return;
                        List<ResAirportMenuList> parsed = JsonUtil.json2List(result, ResAirportMenuList.class);
                        // A body that cannot be parsed also leaves the current list on screen.
                        if (parsed == null) return;
                        resAirportMenuList = parsed;
                        LogUtil.e("resAirportMenuList=" + resAirportMenuList.size());
                        adapterAirport.setNewData(resAirportMenuList);
                    }
                }).send();
    }

    private void initView() {
        //拿取上一个页面传的值
        name = getIntent().getExtras().getString("name");
        jsonName = getIntent().getExtras().getString("jsonName");
        // The lowercased code becomes the folder segment of the JSON URL, so an extra of "PVG"
        // requests inAirport/pvg/.
        airportCode = getIntent().getExtras().getString("airportCode").toLowerCase();
        LogUtil.w("name=" + name + "jsonName=" + jsonName + "airportCode=" + airportCode);

        //设置标题
        initBar(name);

        //拼头部背景url
        String ic_url;
        if (StrUtil.isBlank(SpUtil.get("chose_home"))) {
            // The header image sits beside the per-airport folders and is named only by jsonName,
            // with no airport code in its path.
            ic_url = "https://static.travelapp.example/inAirport/" + jsonName + ".png";
        } else {
            ic_url = "https://test.static.travelapp.example/inAirport/" + jsonName + ".png";
        }
        ImageUtil.showAtportImage(getActivity(), ic_url, imTopBg);
        LogUtil.w("ic_url=" + ic_url);

        //设置列表
        resAirportMenuList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ryList.setLayoutManager(linearLayoutManager);
        // The adapter starts on the same empty list object; initData later replaces its data
        // through setNewData.
        adapterAirport = new AdapterAirportPublic(R.layout.item_airport_list, resAirportMenuList);
        ryList.setAdapter(adapterAirport);
    }

    private void checkPhoneIsRegistered() {
    }


}
