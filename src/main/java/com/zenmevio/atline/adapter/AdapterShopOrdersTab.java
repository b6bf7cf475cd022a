/*
 * Supplies the pages of a tabbed order screen. There is one AllShopOrdersFragment per title, and
 * each page is given an order-status filter chosen by its tab index, along with the shared
 * orderType. getTabView builds the custom view for each tab. Only the first tab is drawn in the
 * highlighted style.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.page.mine.order.AllShopOrdersFragment;

import java.util.List;

/**
 * - 类 描 述：我的订单 - 顶部TabLayout
 */

public class AdapterShopOrdersTab extends FragmentPagerAdapter {
    /**
     * Used only to inflate the tab views and to resolve colors.
     */
    private Context mContext;
    /**
     * Page titles. The size of this list is the page count.
     */
    private List<String> titles;
    /**
     * Passed unchanged to every page fragment.
     */
    private String orderType;
    public AdapterShopOrdersTab(Context context, FragmentManager fm, List<String> titles, String orderType) {
        super(fm);
        mContext = context;
        this.titles = titles;
        this.orderType = orderType;

    }

    @Override
    public Fragment getItem(int position) {
        // tab 下标对应的订单状态
        int status = 0;
        // Tab index to status filter: 0→0, 1→10, 2→40, 3→51, 4→60. Any other index falls back to
        // 0, so a sixth title would get the same filter as the first tab.
        switch (position) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 10;
                break;
            case 2:
                status = 40;
                break;
            case 3:
                status = 51;
                break;
            case 4:
                status = 60;
                break;
            default:
                status = 0;

        }
        return AllShopOrdersFragment.newInstance(status, orderType);
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages instead of throwing.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Has no null check. It relies on getCount returning 0 for null titles, so no position is
        // ever requested in that case.
        return titles.get(position);
    }

    /**
     * Builds a fresh tab view on each call, with the page title as its text.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tabview, null);
        TextView tv =  v.findViewById(R.id.tv_tabtitle);

        tv.setText(getPageTitle(position));
        // Only position 0 gets black bold text and a visible bottom line. Every other tab keeps
        // the defaults from layout_tabview.
        if (position == 0){
            TextView tv_title =  v.findViewById(R.id.tv_tabtitle);
            tv_title.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            tv_title.getPaint().setFakeBoldText(true);

            View bottom_view =  v.findViewById(R.id.bottom_line);
            bottom_view.setVisibility(View.VISIBLE);
            // Reports the visibility change to the GrowingIO SDK's VdsAgent, next to the actual
            // setVisibility call.
            VdsAgent.onSetViewVisibility(bottom_view, View.VISIBLE);
        }
        return v;
    }
}
