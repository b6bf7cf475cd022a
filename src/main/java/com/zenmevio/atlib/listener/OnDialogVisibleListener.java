/*
 * Callback pair that is told when a dialog is shown and when it is hidden.
 */
package com.zenmevio.atlib.listener;

public interface OnDialogVisibleListener {
    void onShow();

    void onHide();
}
