/*
 * Binds the views of a ProductAct screen to the activity's fields and routes their clicks, then
 * undoes both. The two-argument constructor looks up each required view by id in the source tree,
 * casts it to the field's type and stores it on the target. Six clickable views also get a
 * debouncing listener that forwards to target.onViewClicked, and they are kept in private fields
 * so unbind can detach them later. unbind clears the target's fields, removes those listeners and
 * drops the references; a second call throws.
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

public class ProductAct_ViewBinding implements Unbinder {
    /**
     * The activity being filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ProductAct target;

    /**
     * Clickable views held only so unbind can remove their listeners; ll_back and iv_right have no
     * field on the target, so these are the only references to them.
     */
    private View tvTitleView;
    private View llFilterAreaView;
    private View llFilterTypeView;
    private View llFilterSortView;
    private View llBackView;
    private View ivRightView;

    public ProductAct_ViewBinding(ProductAct target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProductAct_ViewBinding(final ProductAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted string names the field in that error message.
        target.ry_list = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ry_list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayoutCompat.class);
        target.tv_filter_area = Utils.findRequiredViewAsType(source, R.id.tv_filter_area, "field 'tv_filter_area'", TextView.class);
        target.tv_filter_type = Utils.findRequiredViewAsType(source, R.id.tv_filter_type, "field 'tv_filter_type'", TextView.class);
        target.tv_filter_sort = Utils.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'tv_filter_sort'", TextView.class);
        target.imArea = Utils.findRequiredViewAsType(source, R.id.im_area, "field 'imArea'", ImageView.class);
        target.imProduct = Utils.findRequiredViewAsType(source, R.id.im_product, "field 'imProduct'", ImageView.class);
        target.imSort = Utils.findRequiredViewAsType(source, R.id.im_sort, "field 'imSort'", ImageView.class);
        // Clickable views are fetched as a plain View first, so the same reference can be cast
        // into the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        // The debouncing listener holds back a second click until the first has been handled, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method; the target tells them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter_area, "field 'llFilterArea' and method 'onViewClicked'");
        target.llFilterArea = Utils.castView(view, R.id.ll_filter_area, "field 'llFilterArea'", LinearLayoutCompat.class);
        llFilterAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter_type, "field 'llFilterType' and method 'onViewClicked'");
        target.llFilterType = Utils.castView(view, R.id.ll_filter_type, "field 'llFilterType'", LinearLayoutCompat.class);
        llFilterTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter_sort, "field 'llFilterSort' and method 'onViewClicked'");
        target.llFilterSort = Utils.castView(view, R.id.ll_filter_sort, "field 'llFilterSort'", LinearLayoutCompat.class);
        llFilterSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back is bound only for its click, so the lookup message names the method and no field
        // is assigned.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind fail at once with
        // IllegalStateException.
        ProductAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // referenced.
        target.ry_list = null;
        target.refresh = null;
        target.ll_filter = null;
        target.tv_filter_area = null;
        target.tv_filter_type = null;
        target.tv_filter_sort = null;
        target.imArea = null;
        target.imProduct = null;
        target.imSort = null;
        target.tvTitle = null;
        target.llFilterArea = null;
        target.llFilterType = null;
        target.llFilterSort = null;

        // Each listener captures the target through its final parameter, so removing them breaks
        // the link from the views back to the activity.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        llFilterAreaView.setOnClickListener(null);
        llFilterAreaView = null;
        llFilterTypeView.setOnClickListener(null);
        llFilterTypeView = null;
        llFilterSortView.setOnClickListener(null);
        llFilterSortView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
