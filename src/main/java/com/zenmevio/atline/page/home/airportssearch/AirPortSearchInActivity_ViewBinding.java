/*
 * Connects an AirPortSearchInActivity to its layout. The search field, the two lists and the
 * history panel are looked up and stored in the activity. Four views, namely the search row, the
 * cancel text and the two clear icons, get listeners that all call the activity's single
 * onViewClicked. Every lookup throws if the view is absent. unbind nulls the activity fields and
 * then detaches the four listeners through the copies kept here, and it may run only once.
 */
package com.zenmevio.atline.page.home.airportssearch;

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

public class AirPortSearchInActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already cleared the bindings.
     */
    private AirPortSearchInActivity target;

    /**
     * Kept only so unbind can remove the search row's listener; the next three fields do the same
     * for their views.
     */
    private View view7f0a02b2;
    private View view7f0a0484;
    private View view7f0a0168;
    private View view7f0a0167;

    public AirPortSearchInActivity_ViewBinding(AirPortSearchInActivity target) {
        // Searches the decor view, so the content view must already be set; the activity binds
        // right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AirPortSearchInActivity_ViewBinding(final AirPortSearchInActivity target, View source) {
        this.target = target;

        View view;
        // The edit text gets no listener here; the activity adds its text watcher itself in
        // initView.
        target.etSc = Utils.findRequiredViewAsType(source, R.id.et_sc, "field 'etSc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view7f0a02b2 = view;
        // The debouncing listener ignores a click that comes right after another, so rapid taps
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0a0484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_clear_key, "field 'imClearKey' and method 'onViewClicked'");
        target.imClearKey = Utils.castView(view, R.id.im_clear_key, "field 'imClearKey'", ImageView.class);
        view7f0a0168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_clear_his, "field 'imClearHis' and method 'onViewClicked'");
        target.imClearHis = Utils.castView(view, R.id.im_clear_his, "field 'imClearHis'", ImageView.class);
        view7f0a0167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ryHis = Utils.findRequiredViewAsType(source, R.id.ry_his, "field 'ryHis'", RecyclerView.class);
        target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AirPortSearchInActivity target = this.target;
        // A second call throws here rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSc = null;
        target.llSearch = null;
        target.ryData = null;
        target.tvCancel = null;
        target.imClearKey = null;
        target.imClearHis = null;
        target.ryHis = null;
        target.llHis = null;

        // The anonymous listeners capture target, so detaching them drops the views' path back to
        // the activity.
        view7f0a02b2.setOnClickListener(null);
        view7f0a02b2 = null;
        view7f0a0484.setOnClickListener(null);
        view7f0a0484 = null;
        view7f0a0168.setOnClickListener(null);
        view7f0a0168 = null;
        view7f0a0167.setOnClickListener(null);
        view7f0a0167 = null;
    }
}
