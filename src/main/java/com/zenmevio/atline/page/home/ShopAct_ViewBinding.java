/*
 * Connects a ShopAct to the views in its layout. The constructor looks up each required view and
 * stores it in the activity's field. Clicks on four filter containers are routed to the activity's
 * onViewClicked, and unbind reverses all of this. Every lookup throws if the view is missing from
 * the source hierarchy, which stops binding at that view. The four clickable views are also kept
 * in this object's own fields, so unbind can still detach their listeners after the activity
 * fields are nulled.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class ShopAct_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets this to null, which marks the binding as cleared.
     */
    private ShopAct target;

    /**
     * Kept only so unbind can remove the listener from this view; the other three view fields
     * serve the same purpose for their views.
     */
    private View view7f0a0271;
    private View view7f0a0274;
    private View view7f0a0272;
    private View view7f0a0270;

    public ShopAct_ViewBinding(ShopAct target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopAct_ViewBinding(final ShopAct target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error message thrown when the view is absent.
        view = Utils.findRequiredView(source, R.id.ll_filter_area, "field 'llFilterArea' and method 'onViewClicked'");
        target.llFilterArea = Utils.castView(view, R.id.ll_filter_area, "field 'llFilterArea'", LinearLayoutCompat.class);
        view7f0a0271 = view;
        // The debouncing listener drops a click that arrives right after another, so rapid taps
        // call onViewClicked once. All four containers share that one handler, which tells them
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter_type, "field 'llFilterType' and method 'onViewClicked'");
        target.llFilterType = Utils.castView(view, R.id.ll_filter_type, "field 'llFilterType'", LinearLayoutCompat.class);
        view7f0a0274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter_sort, "field 'llFilterSort' and method 'onViewClicked'");
        target.llFilterSort = Utils.castView(view, R.id.ll_filter_sort, "field 'llFilterSort'", LinearLayoutCompat.class);
        view7f0a0272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayoutCompat.class);
        view7f0a0270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views get no listeners; findRequiredViewAsType also checks that each view
        // has the named class before it is assigned.
        target.ryShoplist = Utils.findRequiredViewAsType(source, R.id.ry_shoplist, "field 'ryShoplist'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.tv_filter_sort = Utils.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'tv_filter_sort'", TextView.class);
        target.tv_filter_area = Utils.findRequiredViewAsType(source, R.id.tv_filter_area, "field 'tv_filter_area'", TextView.class);
        target.tv_filter_type = Utils.findRequiredViewAsType(source, R.id.tv_filter_type, "field 'tv_filter_type'", TextView.class);
        // Bound as a plain View, so no class check is made for it.
        target.in_filter = Utils.findRequiredView(source, R.id.in_filter, "field 'in_filter'");
        target.imArea = Utils.findRequiredViewAsType(source, R.id.im_area, "field 'imArea'", ImageView.class);
        target.imProduct = Utils.findRequiredViewAsType(source, R.id.im_product, "field 'imProduct'", ImageView.class);
        target.imSort = Utils.findRequiredViewAsType(source, R.id.im_sort, "field 'imSort'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopAct target = this.target;
        // A second unbind call fails here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before the fields are reset.
        this.target = null;

        target.llFilterArea = null;
        target.llFilterType = null;
        target.llFilterSort = null;
        target.llFilter = null;
        target.ryShoplist = null;
        target.refresh = null;
        target.tv_filter_sort = null;
        target.tv_filter_area = null;
        target.tv_filter_type = null;
        target.in_filter = null;
        target.imArea = null;
        target.imProduct = null;
        target.imSort = null;

        // The anonymous listeners capture target, so removing them drops the views' references
        // back to the activity.
        view7f0a0271.setOnClickListener(null);
        view7f0a0271 = null;
        view7f0a0274.setOnClickListener(null);
        view7f0a0274 = null;
        view7f0a0272.setOnClickListener(null);
        view7f0a0272 = null;
        view7f0a0270.setOnClickListener(null);
        view7f0a0270 = null;
    }
}
