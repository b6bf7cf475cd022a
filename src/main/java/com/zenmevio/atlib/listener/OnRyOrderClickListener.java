/*
 * Adds a pay action for the order at a given list position to the item click callback.
 */
package com.zenmevio.atlib.listener;

public interface OnRyOrderClickListener extends OnRyClickListener {

    void onOrderPayClick(int postion);
}
