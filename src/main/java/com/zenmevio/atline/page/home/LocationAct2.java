/*
 * Shows two location tabs, 国内 and 国际/中国港澳台, in a ViewPager driven by AdapterLocationsTab, each tab
 * with a custom view. Selecting a tab makes its title black and bold and shows its bottom line.
 * Unselecting it turns the title add_text_color, drops the bold and hides the line. The close icon
 * finishes the activity.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterLocationsTab;
import com.zenmevio.atline.base.BaseAct;

import java.util.ArrayList;
import java.util.List;

public class LocationAct2 extends BaseAct {


  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.cl_title)
  ConstraintLayout clTitle;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  private List<String> titles;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location2);
    init(LocationAct2.this);
    initView();
    initData();
  }

  private void initView() {
    titles = new ArrayList<>();
    titles.add("国内");
    titles.add("国际/中国港澳台");
    AdapterLocationsTab adapterLocationsTab = new AdapterLocationsTab(getActivity(), getSupportFragmentManager(), titles);
    viewpager.setAdapter(adapterLocationsTab);
    // With two pages, a limit of 2 keeps both pages alive while the user switches tabs.
    viewpager.setOffscreenPageLimit(2);
    //将TabLayout和ViewPager关联起来
    tabLayout.setupWithViewPager(viewpager);
    // This must follow setupWithViewPager, which builds the tabs from the adapter's pages; only
    // then do the tabs exist to receive custom views.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      //拿到每一个tab
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      //为每个tab设置布局
      tab.setCustomView(adapterLocationsTab.getTabView(i));
    }
    // The listener is added after the tabs are built, so the first tab's initial look comes from
    // getTabView. The listener only restyles tabs on later selection changes.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Every custom view from getTabView must contain tv_tabtitle and bottom_line, or
        // findViewById returns null here.
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tabtitle);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        textView.getPaint().setFakeBoldText(true);
        View bottomLine = tab.getCustomView().findViewById(R.id.bottom_line);
        bottomLine.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomLine, View.VISIBLE);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tabtitle);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_text_color));
        textView.getPaint().setFakeBoldText(false);
        View bottomLine = tab.getCustomView().findViewById(R.id.bottom_line);
        bottomLine.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(bottomLine, View.INVISIBLE);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }


  @OnClick({R.id.iv_close, R.id.cl_title})
  public void onViewClicked(View view) {
    // Clicks on cl_title also arrive here but match no case, so only iv_close acts.
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
    }
  }

  private void initData() {
  }
}
