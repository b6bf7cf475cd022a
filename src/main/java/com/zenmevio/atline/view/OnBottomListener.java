/*
 * Single-method callback interface; onBottom takes no arguments and returns nothing.
 */
package com.zenmevio.atline.view;

public interface OnBottomListener {
    void onBottom();
}
