// Stand-in for WheelView (not served by any registry here): told which item a wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
