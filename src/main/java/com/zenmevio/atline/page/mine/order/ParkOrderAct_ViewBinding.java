/*
 * Binds ParkOrderAct's list and refresh views by id from a root view in ButterKnife style, and the
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.zenmevio.atline.page.mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class ParkOrderAct_ViewBinding implements Unbinder {
    private ParkOrderAct target;

    @UiThread
    public ParkOrderAct_ViewBinding(ParkOrderAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkOrderAct_ViewBinding(ParkOrderAct target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name goes into that error.
        target.ryOrder = Utils.findRequiredViewAsType(source, R.id.ryOrder, "field 'ryOrder'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkOrderAct target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryOrder = null;
        target.refresh = null;
    }
}
