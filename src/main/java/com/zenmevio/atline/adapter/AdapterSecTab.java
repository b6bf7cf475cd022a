/*
 * Pager adapter behind a tab strip. The titles set the page count and the labels, and the
 * fragments supply the pages at matching positions. getTabView builds a custom tab view for each
 * position.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmevio.atline.R;

import java.util.List;

/**
 * Tab适配器
 */
public class AdapterSecTab extends FragmentStatePagerAdapter {
    private List<String> titles;//tab名的列表
    private List<Fragment> fragments;//页卡视图
    private Context mContext;

    public AdapterSecTab(Context context, FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.mContext = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so fragments must hold at least as many entries as
        // titles, or getItem throws IndexOutOfBoundsException. Null titles give no pages.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Inflates a new tab view with no parent on each call. Only position 0 gets the highlighted
     * style (black, bold, bottom line visible), while other tabs keep the layout's defaults.
     * Selection changes are not handled here.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tabview, null);
        TextView tv = v.findViewById(R.id.tv_tabtitle);
        tv.setText(getPageTitle(position));
        if (position == 0) {
            TextView text = (TextView) v.findViewById(R.id.tv_tabtitle);
            text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            text.getPaint().setFakeBoldText(true);//文字加粗
            View bottom_line = v.findViewById(R.id.bottom_line);
            bottom_line.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
