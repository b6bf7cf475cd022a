/*
 * Supplies a ViewPager with one shop-list page per dictionary entry and builds the matching custom
 * tab views. Each entry's category code goes to a new IndexShopListFrg, and its category name
 * serves as both the page title and the text getTabView puts on the tab.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResSysDict;
import com.zenmevio.atline.page.home.IndexShopListFrg;

import java.util.List;

/**
 * Desc    首页导航栏适配
 */
public class AdapterHomeShopTab extends FragmentPagerAdapter {

    private Context mContext;
    private List<ResSysDict> titles;

    public AdapterHomeShopTab(Context mContext, FragmentManager fm, List<ResSysDict> titles) {
        super(fm);
        this.mContext = mContext;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call. FragmentPagerAdapter asks for one only when the
        // fragment manager does not already hold a fragment for this position.
        return new IndexShopListFrg(titles.get(position).getCategoryCode());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no position and the list is not
        // indexed.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getCategoryName();
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_tabview, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tabtitle);
        textView.setText(getPageTitle(position));
        // 设置第一个Tab被选中
        if (position == 0) {
            TextView tv_tabtitle = (TextView) view.findViewById(R.id.tv_tabtitle);
            tv_tabtitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tv_tabtitle.setTextSize(18);
            tv_tabtitle.getPaint().setFakeBoldText(true);
            tv_tabtitle.setBackgroundResource(R.mipmap.ic_shaop_select);
        }
        return view;
    }

}
