/*
 * Turns off swiping by never intercepting or consuming touches, and makes every single-argument
 * setCurrentItem call an immediate jump.
 */
package com.zenmevio.atline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager：pages change only through setCurrentItem (the bottom tabs).
 */
public class NoSrcollViewPage extends ViewPager {

    public NoSrcollViewPage(Context context) {
        super(context);
    }

    public NoSrcollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets views inside a page, such as lists, still get their own touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches that reach the pager itself unhandled, so a drag never
        // moves the pages.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // no sliding animation between tabs
        super.setCurrentItem(item, false);
    }
}
