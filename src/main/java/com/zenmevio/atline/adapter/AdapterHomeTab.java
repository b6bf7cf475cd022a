/*
 * Supplies a ViewPager with one home tab-list page per category and builds the custom tab views
 * for it. Pages are created through IndexHomeTabListFrg.newInstance with the category code, and
 * each tab shows the category name. Because this is a FragmentStatePagerAdapter, a page that
 * leaves the pager is destroyed and only its saved state is kept, so getItem can run again for the
 * same position.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeTabsEntity;
import com.zenmevio.atline.page.home.IndexHomeTabListFrg;

import java.util.List;

/**
 * Desc    首页导航栏适配
 */
public class AdapterHomeTab extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<HomeTabsEntity.CategoryListBean> categoryList;

    public AdapterHomeTab(Context mContext, FragmentManager fm, List<HomeTabsEntity.CategoryListBean> categoryList) {
        super(fm);
        this.mContext = mContext;
        this.categoryList = categoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // The category code is logged each time a page is created, which also shows when a
        // destroyed page is rebuilt.
        LogUtil.e("CategoryCode=" + categoryList.get(position).getCategoryCode());
        return IndexHomeTabListFrg.newInstance(categoryList.get(position).getCategoryCode());
    }

    @Override
    public int getCount() {
        // A null category list counts as zero pages, so the pager asks for no position and the
        // list is not indexed.
        return categoryList != null ? categoryList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getCategoryName();
    }

    public View getTabView(int position) {
        // The view is inflated with no parent and returned unattached, so the caller must place
        // it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_tabview, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tabtitle);
        textView.setText(getPageTitle(position));
        View bottomLine = (View) view.findViewById(R.id.bottom_line);
        // 设置第一个Tab被选中
        if (position == 0) {
            TextView tv_tabtitle = (TextView) view.findViewById(R.id.tv_tabtitle);
            tv_tabtitle.setTextColor(Color.parseColor("#292B35"));
            tv_tabtitle.getPaint().setFakeBoldText(true);
            bottomLine.setVisibility(View.VISIBLE);
            // The same visibility change is passed to VdsAgent right after it is set on the view.
            VdsAgent.onSetViewVisibility(bottomLine, View.VISIBLE);
        }
        return view;
    }

}
