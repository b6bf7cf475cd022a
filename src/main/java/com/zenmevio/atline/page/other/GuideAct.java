/*
 * First-run guide screen. It shows a ViewPager of guide pages with a dot indicator, and a button
 * that opens the home tabs and stores "isguide" as "true". If a launch ad is stored under
 * "ad_data", AdActivity is started on top of this screen, and that activity consumes the stored
 * value. Tabs are built from the pager adapter and then given custom dot views whose background
 * follows selection.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterTabGuide;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.entity.res.AdEntity;
import com.zenmevio.atline.entity.res.ResGuideEntity;

import java.util.ArrayList;
import java.util.List;

public class GuideAct extends BaseAct {


    @BindView(R.id.tab_ly)
    TabLayout tabLy;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;

    @BindView(R.id.tv_init)
    TextView tvInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        init(this);
        initView();
    }

    private void initView() {

        // Uses the same parse and non-empty check as AdActivity, so the ad screen opens only when
        // it has an image to show.
        String ad_data = SpUtil.get("ad_data", "");
        if (!StrUtil.isBlank(ad_data)) {

            AdEntity adEntity = JsonUtil.json2Bean(ad_data, AdEntity.class);
            if (adEntity != null && CollUtil.isNotEmpty(adEntity.getDataList())) {
                // Started before the guide pages are built; this activity keeps running
                // underneath.
                AndroidUtil.intentAct(getActivity(), AdActivity.class);
            }
        }

        List<Fragment> tabStrings = new ArrayList<>();
        tabStrings.add(GuideFragement.newInstance(new ResGuideEntity(R.mipmap.ic_guide_one_1, false)));

        // With the single page added above, the dot strip is hidden.
        if (tabStrings.size() == 1) {
            tabLy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLy, View.GONE);
        } else {
            tabLy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLy, View.VISIBLE);
        }
        AdapterTabGuide ordeTapAdapter = new AdapterTabGuide(getActivity(), getSupportFragmentManager(), tabStrings);
        orderViewpager.setAdapter(ordeTapAdapter);
        // A limit equal to the page count keeps every guide page alive instead of recreating it
        // when it is swiped away.
        orderViewpager.setOffscreenPageLimit(tabStrings.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it or they would be dropped.
        tabLy.setupWithViewPager(orderViewpager);
        tvInit.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvInit, View.VISIBLE);

        for (int i = 0; i < tabLy.getTabCount(); i++) {
            TabLayout.Tab tab = tabLy.getTabAt(i);
            //给每个Tab 设置View
            tab.setCustomView(ordeTapAdapter.getTabView(i));
        }
        tabLy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view comes from getTabView and must contain tv_point; a tab without a
                // custom view would fail here.
                View view = tab.getCustomView();
                TextView mTextView = view.findViewById(R.id.tv_point);
                mTextView.setBackgroundResource(R.drawable.shape_guide_point);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView mTextView = view.findViewById(R.id.tv_point);
                mTextView.setBackgroundResource(R.drawable.shape_guide_nopoint);


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick(R.id.tv_init)
    public void onViewClicked() {
        AndroidUtil.intentAct(getActivity(), NewHomeTabAct.class);
        SpUtil.put("isguide", "true");
        finish();
    }
}
