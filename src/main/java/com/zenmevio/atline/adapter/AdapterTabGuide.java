/*
 * Feeds a view pager from a caller-supplied list of fragments and builds custom tab views for it.
 * Page titles are always empty, so each tab shows only the view that getTabView inflates.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmevio.atline.R;

import java.util.List;

public class AdapterTabGuide extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> fragments;

    public AdapterTabGuide(Context mContext, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mContext = mContext;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return (fragments!=null ? fragments.size() : 0);
    }

    public View getTabView(int position) {
        // A new view is inflated on every call, with no parent attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_guidetabview, null);
        // Only position 0 gets the shape_guide_point background; other tabs keep the point style
        // from the layout.
        if (position == 0){
            TextView viewById = view.findViewById(R.id.tv_point);
            viewById.setBackgroundResource(R.drawable.shape_guide_point);
        }
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position)  {
        return "";
    }
}
