/*
 * Hosts the online mall home screen: the activity inflates a single frame container and places an
 * OnlineMallHomeFrg in it during onCreate.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.page.home.onlineshop.OnlineMallHomeFrg;

public class MallAct extends BaseAct {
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
     * Replaces whatever is in fram_ly with a new mall fragment; the analytics report receives both
     * the original and the returned transaction and runs before commit.
     */
    private void initView(){
        OnlineMallHomeFrg frg = OnlineMallHomeFrg.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fram_ly, frg);
        // report the replace to the analytics agent
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fram_ly, frg, replaced);
        replaced.commit();
    }

    /**
     * onResume and onPause add nothing beyond the base class behaviour.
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
