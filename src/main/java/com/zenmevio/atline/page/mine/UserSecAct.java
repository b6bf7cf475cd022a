/*
 * Hosts CheckCouponFrg in a frame below a titled bar.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;

import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;

/**
 * 体验权益: the user's security-check equities, usable and unusable, shown by CheckCouponFrg.
 */
public class UserSecAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sec);
        init(this);
        initBar("体验权益");
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing fragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fram_ly, CheckCouponFrg.newInstance())
                    .commit();
        }
    }
}
