/*
 * Shows a tabbed order list: four titled pages in a ViewPager filled by AdapterOrdersTab, with a
 * TabLayout whose custom tab views are restyled whenever the selection changes. Intent extras
 * steer it: "orderTitle" sets the bar title, "orderType" is passed to the adapter and falls back
 * to "tripService", and "page" picks the tab shown first. initView reads the bound tab and pager
 * fields, so it runs after the layout is set in onCreate.
 */
package com.zenmevio.atline.page.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterOrdersTab;
import com.zenmevio.atline.base.BaseAct;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersAct extends BaseAct {

    @BindView(R.id.tab_ly)
    TabLayout tabLy;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        init(this);
        // A blank or missing "orderTitle" extra falls back to the default list title literal.
        initBar(StrUtil.isBlank(getIntent().getStringExtra("orderTitle")) ? "订单列表" : getIntent().getStringExtra("orderTitle"));
        initView();
    }

    private void initView() {
        // The position of each title here is the index that the "page" extra selects; for example
        // "3" opens the fourth title.
        titles = new ArrayList<>();
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("待出行");
        titles.add("退款");
        tabLy.setTabMode(TabLayout.MODE_FIXED);
        AdapterOrdersTab adapterOrdersTab = new AdapterOrdersTab(getActivity(), getSupportFragmentManager(), titles, StrUtil.isBlank(getIntent().getStringExtra("orderType")) ? "tripService" : getIntent().getStringExtra("orderType"));
        orderViewpager.setAdapter(adapterOrdersTab);
        // With four titles, a limit of 4 keeps every page alive while switching tabs, so no page
        // is rebuilt.
        orderViewpager.setOffscreenPageLimit(4);
        tabLy.setupWithViewPager(orderViewpager);


        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after it; each tab gets the adapter's view for the same index.
        for (int i1 = 0; i1 < tabLy.getTabCount(); i1++) {
            tabLy.getTabAt(i1).setCustomView(adapterOrdersTab.getTabView(i1));


        }

        // Selection restyles the custom view. The chosen tab gets a black, bold title and a
        // visible underline. The tab left behind gets the other color, normal weight and an
        // invisible underline that still takes its space. The VdsAgent calls report each
        // visibility change to the analytics SDK.
        tabLy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                tvTitle.getPaint().setFakeBoldText(true);
                View view = tab.getCustomView().findViewById(R.id.bottom_line);
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_text_color));
                tvTitle.getPaint().setFakeBoldText(false);
                View view = tab.getCustomView().findViewById(R.id.bottom_line);
                view.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(view, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With no "page" extra, tab 0 opens; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int orderTab = 0;
        if (!StrUtil.isBlank(getIntent().getStringExtra("page"))) {
            orderTab = Integer.parseInt(getIntent().getStringExtra("page"));

        }

        orderViewpager.setCurrentItem(orderTab);

    }

    /**
     * Removing the fragment state saved under this key means a recreated activity does not restore
     * the old page fragments, and the adapter supplies the pages anew.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove("android:support:fragments");
        }

    }
}
