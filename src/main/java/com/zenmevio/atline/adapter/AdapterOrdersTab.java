/*
 * Builds the pages of the order tabs. Each page position maps to a status filter, and a list
 * fragment is created for that filter together with the shared orderType. getTabView builds the
 * custom tab views, highlighting the first tab as selected.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmevio.atline.R;
import com.zenmevio.atline.page.mine.order.AllOrdersFragment;

import java.util.List;

public class AdapterOrdersTab extends FragmentPagerAdapter {

    private Context mContext;
    private List<String> titles;
    /**
     * Passed unchanged to every page fragment.
     */
    private String orderType;

    public AdapterOrdersTab(Context context, FragmentManager fm, List<String> titles, String orderType) {
        super(fm);
        this.mContext = context;
        this.titles = titles;
        this.orderType = orderType;
    }

    @Override
    public Fragment getItem(int position) {
        int index = 0;
        // Position maps to a filter value: 0→0, 1→10, 2→20, 3→30. Any other position keeps the
        // default 0, so a fifth title would repeat the first filter.
        switch (position) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 10;
                break;
            case 2:
                index = 20;
                break;
            case 3:
                index = 30;
                break;
        }

        return AllOrdersFragment.newInstance(index, orderType);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list; null gives zero pages.
        return titles != null ? titles.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * 自定义tabview
     */
    public View getTabView(int position) {
        // With a null root, the layout root's XML layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tabview, null);
        TextView tvTabTitle = view.findViewById(R.id.tv_tabtitle);
        tvTabTitle.setText(getPageTitle(position));

        // Only tab 0 starts highlighted, in black bold text with its bottom line visible. The
        // other tabs keep the layout's default look.
        if (position == 0) {
            TextView textView = view.findViewById(R.id.tv_tabtitle);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            textView.getPaint().setFakeBoldText(true);
            View bottomLine = view.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
