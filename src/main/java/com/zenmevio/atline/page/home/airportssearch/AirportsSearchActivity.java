/*
 * Hosts the airport picker: a ViewPager holding two fragment tabs, domestic and international,
 * built by a tab adapter from the product type in the launching intent. Each tab header is a
 * custom view whose title colour, bold text and underline change on select and unselect. The
 * search row opens a separate search screen with the same product type. The picker finishes when
 * the close button is pressed or when a ResAirport event arrives on the event bus, which it
 * registers for in onStart.
 */
package com.zenmevio.atline.page.home.airportssearch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterAirportSearchTab;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机场选择
 */

public class AirportsSearchActivity extends BaseAct {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cl_title)
    LinearLayout clTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * The order of these titles sets the tab order, with domestic first.
     */
    private List<String> titles;
    private String supportProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_airport);
        init(this);
        initView();
        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Any posted ResAirport closes the picker, whatever its contents, and it is delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPortEvent(ResAirport resAirport) {
        finish();
    }

    private void initView() {
        //机场列表
        titles = new ArrayList<>();
        titles.add("国内");
        titles.add("国际/中国港澳台");
        supportProductType = getIntent().getStringExtra("supportProductType");
        AdapterAirportSearchTab tab = new AdapterAirportSearchTab(getActivity(), getSupportFragmentManager(), titles,supportProductType);
        viewpager.setAdapter(tab);
        // With only two pages, a limit of 2 keeps both fragments' views alive. Neither tab reruns
        // its query in onCreateView when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);//参数为：需要缓存的 Fragment 数量
        tabLayout.setupWithViewPager(viewpager);
        // Custom views are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter and would discard views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            View view = tab.getTabView(i);
            itemTab.setCustomView(view);
        }
        // Adding the listener does not fire it for the tab already selected, so that tab's first
        // look comes from the view getTabView returned.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view set above must contain tv_tabtitle and bottom_line, or these
                // lookups return null.
                TextView tv_tabtitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tv_tabtitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                tv_tabtitle.getPaint().setFakeBoldText(true);
                View bottom_line = (View) tab.getCustomView().findViewById(R.id.bottom_line);
                bottom_line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bottom_line, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_tabtitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tv_tabtitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_text_color));
                tv_tabtitle.getPaint().setFakeBoldText(false);
                View bottom_line = (View) tab.getCustomView().findViewById(R.id.bottom_line);
                // INVISIBLE rather than GONE keeps the line's space, so the header does not change
                // height when selection moves.
                bottom_line.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(bottom_line, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {

    }

    @OnClick({R.id.iv_close, R.id.cl_title,R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Passes supportProductType under the same key that initView reads from the intent.
            case R.id.ll_search:
                Map<String,String> objMap=new HashMap<>();
                objMap.put("supportProductType",supportProductType);
                AndroidUtil.intentAct(Objects.requireNonNull(getActivity()),AirPortSearchInActivity.class,objMap);
        }
    }
}
