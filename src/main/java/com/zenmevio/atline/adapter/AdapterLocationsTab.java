/*
 * Feeds a view pager whose page count follows the titles list. Every page is an AirportsFragment,
 * and the titles also label custom tab views. getTabView inflates one tab and styles only position
 * 0 as highlighted.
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
import com.zenmevio.atline.page.home.AirportsFragment;

import java.util.List;

public class AdapterLocationsTab extends FragmentPagerAdapter {
    private Context mContext;

    private List<String> titles;

    public AdapterLocationsTab(Context context, FragmentManager fm, List<String> titles) {
        super(fm);
        this.mContext = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 passes "I", while position 0 and any later position pass "D". The code builds
        // a new fragment on each call.
        return AirportsFragment.newInstance(position == 1 ? "I" : "D");
    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tabview, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tabtitle);
        tv.setText(getPageTitle(position));
        // Only the first tab gets black bold text and a visible bottom line. Other tabs keep the
        // layout's defaults.
        if (position == 0) {
            TextView textView = v.findViewById(R.id.tv_tabtitle);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            textView.getPaint().setFakeBoldText(true);
            View bottomLine = v.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
