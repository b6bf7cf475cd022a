/*
 * Hosts the travel screen by reusing the activity_mall layout's frame container and placing a
 * TravelFrg in it, built with the web address that Api.getWebUrl derives from Const.homeTravel.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.page.travel.TravelFrg;

public class TravelAct extends BaseAct {
    @BindView(R.id.fram_ly)
    FrameLayout fram_ly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        init(getActivity());
        initView();
    }

    /**
     * The fragment replace is reported to the analytics agent with both the original and the
     * returned transaction before commit, matching MallAct's setup.
     */
    private void initView() {
        TravelFrg frg = TravelFrg.newInstance(Api.getWebUrl(Const.homeTravel));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fram_ly, frg);
        // report the replace to the analytics agent
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fram_ly, frg, replaced);
        replaced.commit();
    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



}
