/*
 * Wires GuideAct's tab strip, pager and init text view to views found by id, and sends clicks on
 * that text view to GuideAct.onViewClicked. A binding is built once, from the activity's decor
 * view or from a given root. unbind may then run at most once: it clears the activity's view
 * fields and detaches the click listener.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;

public class GuideAct_ViewBinding implements Unbinder {
    private GuideAct target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View view662;//tv_init

    @UiThread
    public GuideAct_ViewBinding(GuideAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideAct_ViewBinding(final GuideAct target, View source) {
        this.target = target;

        View view;
        target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", TabLayout.class);
        target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
        // Looked up as a plain View first because this one view both fills the tvInit field and
        // receives the click listener; if it is absent, construction throws.
        view = Utils.findRequiredView(source, R.id.tv_init, "field 'tvInit' and method 'onViewClicked'");
        target.tvInit = Utils.castView(view, R.id.tv_init, "field 'tvInit'", TextView.class);
        view662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final GuideAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLy = null;
        target.orderViewpager = null;
        target.tvInit = null;

        view662.setOnClickListener(null);
        view662 = null;
    }
}
