/*
 * Shows the bind-phone layout and runs the shared BaseAct init on it; it holds no state or
 * behaviour of its own.
 */
package com.zenmevio.atline.page.login;

import android.os.Bundle;

import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;

/**
 * 绑定手机页面
 */
public class BindPhoneAct extends BaseAct{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        init(this);
    }
}
