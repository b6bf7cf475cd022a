/*
 * Shows the activity_proto layout after the base activity's init, with no behaviour of its own.
 */
package com.zenmevio.atline.page.login;

import android.os.Bundle;

import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;

public class ProtoAct extends BaseAct {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proto);
        init(this);
    }
}
