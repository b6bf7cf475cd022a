// Stand-in for the China Construction Bank pay SDK (renamed package; not served by any registry here): the result listener.
package com.symetor.ccbnetpay.message;

import java.util.Map;

public abstract class CcbPayResultListener {
    public abstract void onSuccess(Map<String, String> map);

    public abstract void onFailed(String msg);
}
