/*
 * Default PayCallback whose ready and result hooks do nothing and whose error hook shows the
 * message as a toast; because it is concrete, a subclass can override only the hooks it needs.
 */
package com.zenmevio.atlib.listener;

import com.zenmevio.atlib.util.AndroidUtil;

import java.util.Map;

public class CommonPayCallback implements PayCallback {
    @Override
    public void onReadyPay() {

    }

    @Override
    public void onResult(Map<String, String> result) {

    }

    @Override
    public void onError(String msg) {
        AndroidUtil.toast(msg);
    }
}
