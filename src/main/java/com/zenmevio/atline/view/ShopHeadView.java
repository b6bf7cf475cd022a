/*
 * Header view for a SmartRefreshLayout built on InternalAbstract. Only the context constructor
 * inflates shop_headview into itself; the two constructors that wrap an existing view leave the
 * content to that view, and all three are protected.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenmevio.atline.R;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class ShopHeadView extends InternalAbstract {
    protected ShopHeadView(View view) {
        super(view);
    }

    protected ShopHeadView(View view, RefreshInternal wrappedInternal) {
        super(view, wrappedInternal);
    }

    protected ShopHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.shop_headview, this);
    }
}
