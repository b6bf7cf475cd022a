/*
 * Looks up CouponAct's five bound views by id, stores them in its fields, and clears those fields
 * again on unbind.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class CouponAct_ViewBinding implements Unbinder {
    private CouponAct target;

    public CouponAct_ViewBinding(CouponAct target) {
        // Uses the activity window's decor view as the root of the search.
        this(target, target.getWindow().getDecorView());
    }

    public CouponAct_ViewBinding(CouponAct target, View source) {
        this.target = target;

        // Each lookup fails, naming the field in its message, if the view is missing or has
        // another type.
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.ry_coupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ry_coupon'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_layout = null;
        target.ry_coupon = null;
        target.refresh = null;
        target.llData = null;
        target.llError = null;
    }
}
