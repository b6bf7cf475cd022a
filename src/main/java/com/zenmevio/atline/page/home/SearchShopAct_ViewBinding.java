/*
 * Binds SearchShopAct's seven view fields from a view tree and routes tv_cancel and im_delete
 * clicks to onViewClicked through debouncing listeners. Those two clickable views are also kept in
 * private fields, so unbind can later clear the target's fields, remove the listeners and drop the
 * references; calling unbind a second time throws.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class SearchShopAct_ViewBinding implements Unbinder {
    private SearchShopAct target;

    private View tvCancelView;
    private View imDeleteView;

    public SearchShopAct_ViewBinding(SearchShopAct target) {
        // Searches the whole activity layout through the window's decor view; the content view
        // must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SearchShopAct_ViewBinding(final SearchShopAct target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View so one reference can be cast into the field, kept for unbind and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method, which switches on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
        target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
        imDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of these lookups throws if the id is absent from source or has the wrong class.
        target.ryHistorytserach = Utils.findRequiredViewAsType(source, R.id.ry_historytserach, "field 'ryHistorytserach'", RecyclerView.class);
        target.ryHotserach = Utils.findRequiredViewAsType(source, R.id.ry_hotserach, "field 'ryHotserach'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchShopAct target = this.target;
        // Nulling this.target before the cleanup makes a repeated unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.imDelete = null;
        target.ryHistorytserach = null;
        target.ryHotserach = null;
        target.etSearch = null;
        target.llHistory = null;
        target.llHot = null;

        // Removing the listeners breaks their captured reference back to the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        imDeleteView.setOnClickListener(null);
        imDeleteView = null;
    }
}
