/*
 * Builds three tabs, each pairing a title with a fragment, in a ViewPager linked to a TabLayout,
 * and draws the selection by hand on each tab's custom view. The titles and fragments lists are
 * aligned by index, so item i of one belongs with item i of the other. setTabSelected changes a
 * tab's text colour, bold weight and underline, and the tab listener calls it whenever the
 * selection changes.
 */
package com.zenmevio.atline.page.mine.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterSecTab;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.page.mine.CheckCouponFrg;
import com.zenmevio.atline.page.mine.GoodCouponsFrg;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: one tab per coupon list, each list loading itself.
 */
public class MyCouponsAct extends BaseAct {
    @BindView(R.id.tab_ly)
    TabLayout tabLy;
    @BindView(R.id.vp_coupons)
    ViewPager vpCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        init(this);
        initBar("我的优惠券");
        initView();
    }

    private void initView() {
        // Keep the two lists in step; a title added without its fragment shifts every later tab
        // onto the wrong page.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("优惠券");
        fragments.add(PublicCouponsFry.newInstance());
        titles.add("好券");
        fragments.add(GoodCouponsFrg.newInstance());
        titles.add("安检券");
        fragments.add(CheckCouponFrg.newInstance());
        AdapterSecTab adapterSecTab = new AdapterSecTab(getActivity(), getSupportFragmentManager(), titles, fragments);
        vpCoupons.setAdapter(adapterSecTab);
        // The limit equals the tab count, 3, so every page stays alive once it has been created,
        // and switching tabs does not recreate the pages' views.
        vpCoupons.setOffscreenPageLimit(titles.size());
        tabLy.setupWithViewPager(vpCoupons);
        // Custom views go in after setupWithViewPager, which rebuilds the tabs from the titles.
        for (int i = 0; i < tabLy.getTabCount(); i++) {
            // setTabSelected later looks up tv_tabtitle and bottom_line inside each view that
            // getTabView returns.
            tabLy.getTabAt(i).setCustomView(adapterSecTab.getTabView(i));
        }
        // The listener is added after the first tab is already selected, so it gets no
        // onTabSelected call for that tab; the first tab's initial look comes only from
        // getTabView.
        tabLy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }

            // Tapping the current tab again changes nothing, so no restyling is needed.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * For example, selected=true gives black text, fake bold and a visible line, while false gives
     * add_text_color, normal weight and an INVISIBLE line. INVISIBLE keeps the line's space, so
     * the title does not shift.
     */
    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tabtitle);
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), selected ? R.color.black : R.color.add_text_color));
        tvTitle.getPaint().setFakeBoldText(selected);
        tab.getCustomView().findViewById(R.id.bottom_line).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
