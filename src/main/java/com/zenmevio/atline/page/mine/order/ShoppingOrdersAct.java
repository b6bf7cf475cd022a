/*
 * Shows a tabbed list of shop orders split by order status, with one pager page per tab. onCreate
 * sets the bar title from the orderTitle extra. initView then builds the pager from the orderType
 * extra and replaces each tab with a custom view. It also installs a listener that logs an
 * analytics event and restyles tabs as the selection changes. The page extra picks the tab shown
 * first.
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
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterShopOrdersTab;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingOrdersAct extends BaseAct {

    @BindView(R.id.tab_ly)
    TabLayout tabLy;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    /**
     * Five tab captions, in the same order as the pager pages and the positions handled in
     * onTabSelected.
     */
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        init(this);

        String tiltle = "";
        // A missing or blank orderTitle extra falls back to the default title.
        if (StrUtil.isBlank(getIntent().getStringExtra("orderTitle"))) {
            tiltle = "餐饮购物";
        } else {
            tiltle = getIntent().getStringExtra("orderTitle");
        }

        initBar(tiltle);
        initView();
    }

    private void initView() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("退款");

        String orderType = "";

        // A blank or missing orderType defaults to tripService, and the tab adapter receives it
        // along with the titles.
        if (StrUtil.isBlank(getIntent().getStringExtra("orderType"))) {
            orderType = "tripService";
        } else {
            orderType = getIntent().getStringExtra("orderType");
        }

        AdapterShopOrdersTab tabAdapter = new AdapterShopOrdersTab(getActivity(), getSupportFragmentManager(), titles, orderType);
        orderViewpager.setAdapter(tabAdapter);
        // With five pages, a limit of 5 keeps every page alive while the user switches tabs.
        orderViewpager.setOffscreenPageLimit(5);
        tabLy.setupWithViewPager(orderViewpager);
        // Runs after setupWithViewPager, which creates one tab per adapter page. The custom views
        // set here are what onTabSelected and onTabUnselected look up later; without them,
        // getCustomView would return null.
        for (int i = 0; i < tabLy.getTabCount(); i++) {
            TabLayout.Tab tab = tabLy.getTabAt(i);
            tab.setCustomView(tabAdapter.getTabView(i));
        }
        tabLy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 4 match the five titles, and each one sends its own analytics
                // event built from a new BurUMentity converted to a map.
                switch (tab.getPosition()) {
                    case 0:
                        // 全部StatusAll
                        BurUtil.UMburData(getActivity(), "MallBlock_Clicked_OrderList_StatusAll", JsonUtil.obj2Map(new BurUMentity()));

                        break;
                    case 1:
                        //待付款
                        BurUtil.UMburData(getActivity(), "MallBlock_Clicked_OrderList_StatusWaitPay", JsonUtil.obj2Map(new BurUMentity()));

                        break;
                    case 2:
                        //待收货
                        BurUtil.UMburData(getActivity(), "MallBlock_Clicked_OrderList_StatusWaitRecive", JsonUtil.obj2Map(new BurUMentity()));
                        break;
                    case 3:
                        //待评价
                        BurUtil.UMburData(getActivity(), "MallBlock_Clicked_OrderList_StatusWaitEvaluate", JsonUtil.obj2Map(new BurUMentity()));
                        break;
                    case 4:
                        //退款
                        BurUtil.UMburData(getActivity(), "MallBlock_Clicked_OrderList_StatusAfterSale", JsonUtil.obj2Map(new BurUMentity()));
                        break;
                }
                TextView tableTVselect = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                tableTVselect.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                // A selected tab gets a black bold title and a visible bottom line, and VdsAgent
                // is told about the visibility change.
                tableTVselect.getPaint().setFakeBoldText(true);
                View bottomTVSelect = tab.getCustomView().findViewById(R.id.bottom_line);
                bottomTVSelect.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bottomTVSelect, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView table = tab.getCustomView().findViewById(R.id.tv_tabtitle);
                table.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_text_color));
                table.getPaint().setFakeBoldText(false);
                View bottomTV = tab.getCustomView().findViewById(R.id.bottom_line);
                // INVISIBLE rather than GONE keeps the line's space, so the tab's height stays the
                // same when it is deselected.
                bottomTV.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(bottomTV, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The page extra is parsed as a tab index and counts as 0 when blank. Because the listener
        // is already attached, a value such as 2 fires onTabUnselected for tab 0 and onTabSelected
        // for tab 2, including its analytics event.
        orderViewpager.setCurrentItem(StrUtil.isBlank(getIntent().getStringExtra("page")) ? 0 : Integer.parseInt(getIntent().getStringExtra("page")));
    }


}
