/*
 * Single no-argument callback for refreshing the displayed UI.
 */
package com.talmezo.vpasplugin.stepcount;

public interface UpdateUiCallBack {
    /**
     * 更新ui显示
     */
    void updateUi();
}
