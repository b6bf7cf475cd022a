/*
 * Binds ShoppingOrdersAct's tab strip and pager by id from a root view in ButterKnife style, and
 * the one-argument constructor uses the activity window's decor view.
 */
package com.zenmevio.atline.page.mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class ShoppingOrdersAct_ViewBinding implements Unbinder {
    private ShoppingOrdersAct target;

    @UiThread
    public ShoppingOrdersAct_ViewBinding(ShoppingOrdersAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingOrdersAct_ViewBinding(ShoppingOrdersAct target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", TabLayout.class);
        target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingOrdersAct target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLy = null;
        target.orderViewpager = null;
    }
}
