/*
 * Feeds the airport search pager. Each page is an AirportSearchFragment built from a type code
 * picked by position and the shared supported product type. The titles list sets both the page
 * count and the labels. getTabView builds the custom tab views, with the first tab given the
 * selected look from the start.
 */
package com.zenmevio.atline.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.page.home.airportssearch.AirportSearchFragment;

import java.util.List;

@SuppressLint("ResourceType")
public class AdapterAirportSearchTab extends FragmentPagerAdapter {


    private Context mContext;
    private List<String> titles;

    // 支持的产品类型
    private String supportProductType;

    public AdapterAirportSearchTab(Context context, FragmentManager fm, List<String> titles, String supportProductType) {
        super(fm);
        mContext = context;
        this.titles = titles;
        this.supportProductType = supportProductType;
    }


    @Override
    public Fragment getItem(int position) {
        // Position 0 gives "D" and position 1 gives "I". Any other position keeps the default "D",
        // so a third title would open a second "D" page.
        String typeCode = "D";
        switch (position) {
            case 0:
                typeCode = "D";
                break;
            case 1:
                typeCode = "I";
                break;
        }
        return AirportSearchFragment.newInstance(typeCode, supportProductType);
    }

    @Override
    public int getCount() {
        // A null titles list yields zero pages instead of failing.
        return titles != null ? titles.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public View getTabView(int position) {
        // The view is inflated with a null parent, so it is not attached here; the caller must
        // place it into its tab.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tabview, null);
        TextView textView = view.findViewById(R.id.tv_tabtitle);
        textView.setText(getPageTitle(position));
        // Only the first tab gets the selected look here: a black bold title and a visible bottom
        // line. Other tabs keep the layout's defaults, and this adapter does not restyle tabs when
        // the selection changes.
        if (position == 0) {
            TextView text = view.findViewById(R.id.tv_tabtitle);
            text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            text.getPaint().setFakeBoldText(true);
            View line = view.findViewById(R.id.bottom_line);
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }
        return view;
    }

}
