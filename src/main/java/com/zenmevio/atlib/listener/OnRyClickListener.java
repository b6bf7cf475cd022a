/*
 * Callback for list item clicks by position, plus a retry hook.
 */
package com.zenmevio.atlib.listener;

public interface OnRyClickListener {
    void onItemClick(int postion);

    /**
     * 加载失败，重试回调
     */
    void onTryClick();
}
