/*
 * Supplies the five pages of the app's main bottom navigation. FragmentStatePagerAdapter can drop
 * off-screen pages and call getItem again, so each call builds a new fragment instead of reusing
 * one.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.page.home.NewHomeTwoFry;
import com.zenmevio.atline.page.mine.MineFry;
import com.zenmevio.atline.page.travel.TravelFrg;

/**
 * app主底部跳转
 **/
public class BottomTabAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private static final int itemCount = 5;
    FragmentManager fm;

    public BottomTabAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.fm = fm;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages 1 and 3 are web pages built from Api.h5appUrl, with lazyLoad set before the
        // fragment is returned; page 2 is an empty placeholder fragment.
        if (position == 1) {
            TravelFrg shop = TravelFrg.newInstance(Api.h5appUrl(Const.shop));
            shop.lazyLoad = true;
            return shop;
        } else if (position == 2) {
            return new Fragment();
        } else if (position == 3) {
            TravelFrg explore = TravelFrg.newInstance(Api.h5appUrl(Const.explore));
            explore.lazyLoad = true;
            return explore;
        } else if (position == 4) {
            return MineFry.newInstance();
        }
        // Position 0, and any position not matched above, gets the home page.
        return NewHomeTwoFry.newInstance();
    }


    @Override
    public int getCount() {
        return itemCount;
    }
}
