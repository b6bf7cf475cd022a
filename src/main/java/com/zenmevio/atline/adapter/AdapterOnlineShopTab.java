/*
 * Feeds the online-shop ViewPager one list fragment per category and builds a custom tab view for
 * each category.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.ShopRecommednTypes;
import com.zenmevio.atline.page.home.onlineshop.IndexOnlineShopListFrg;

import java.util.List;

public class AdapterOnlineShopTab extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * The category list is held by reference, and every other method reads it by position.
     */
    private List<ShopRecommednTypes> categoryList;

    public AdapterOnlineShopTab(Context mContext, FragmentManager fm, List<ShopRecommednTypes> categoryList) {
        super(fm);
        this.mContext = mContext;
        this.categoryList=categoryList;
    }
    @Override
    public Fragment getItem(int position) {
        // A new fragment is created for the category at this position, using its id and its
        // bury-point value.
        return IndexOnlineShopListFrg.newInstance(categoryList.get(position).getId(),categoryList.get(position).getBuryPoint());
    }

    @Override
    public int getCount() {
        // A null category list gives zero pages, so the pager shows nothing.
        return categoryList!=null?categoryList.size():0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount, this method does not check for a null list, so it must only be called
        // for a valid position.
        return categoryList.get(position).getCategoryName();
    }

    public View getTabView(int position){
        // The tab view is inflated with no parent, and the caller attaches it to the tab.
        View v= LayoutInflater.from(mContext).inflate(R.layout.layout_onlineshop_tabview, null);
        TextView tv=(TextView)v.findViewById(R.id.tv_tabtitle);
        tv.setText(getPageTitle(position));
        // Only the first tab starts styled as selected, with black bold text and a visible
        // underline. INVISIBLE on the other tabs keeps the underline's space, so all tabs keep the
        // same height. The VdsAgent call is told of each visibility change.
        if(position==0){
            // This looks up the same title view as tv.
            TextView tv_clicked=(TextView)v.findViewById(R.id.tv_tabtitle);
            tv_clicked.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tv_clicked.getPaint().setFakeBoldText(true);
            View view=(View)v.findViewById(R.id.bottom_line);
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        }else{
            View view=(View)v.findViewById(R.id.bottom_line);
            view.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(view, View.INVISIBLE);
        }
        return v;
    }
}
