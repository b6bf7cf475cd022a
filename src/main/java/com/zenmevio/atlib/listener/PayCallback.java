package com.zenmevio.atlib.listener;

import java.util.Map;

/**
 * Description:支付回调
 *
 */
public interface PayCallback {

    /**
     * Ready to pay
     *
     * 准备支付的回调
     */
    void onReadyPay();

    /**
     * Execution results
     *
     * 执行结果的回调
     */
    void onResult(Map<String, String> result);

    /**
     * Error callback
     *
     * 错误回调
     */
    void onError(String msg);
}
