/*
 * Inserts a HomeHeadView as the first child of a SmartRefreshLayout when the layout is inflated
 * from XML, at full width and wrap-content height; the one-argument constructor adds no such
 * child.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSmartRefreshLayout extends SmartRefreshLayout {
    HomeHeadView homeHeadView;
    public HomeSmartRefreshLayout(Context context) {
        super(context);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        homeHeadView=new HomeHeadView(context, attrs, 0);
        homeHeadView.setLayoutParams(layoutParams);
        // Index 0 places the head view ahead of any children from the layout XML, because the
        // inflater adds those only after this constructor returns.
        this.addView(homeHeadView,0);
    }
}
