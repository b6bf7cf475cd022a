/*
 * Extends the SmartRefreshLayout refresh container so that, when built from XML attributes, it
 * creates a full-size ShopHeadView and inserts it as its first child, at index 0; the one-argument
 * constructor adds no such view.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 类描述: 商品下拉头的父类
 */
public class ShopSmartRefreshLayout extends SmartRefreshLayout {
    /**
     * Stays null when the single-argument constructor is used.
     */
    ShopHeadView mShopHeadView;

    public ShopSmartRefreshLayout(Context context) {
        super(context);
    }

    public ShopSmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mShopHeadView = new ShopHeadView(context,attrs,0);
        mShopHeadView.setLayoutParams(layoutParams);
        addView(mShopHeadView,0);
    }
}
