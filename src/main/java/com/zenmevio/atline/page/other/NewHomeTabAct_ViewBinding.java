/*
 * Binds NewHomeTabAct's tab bar, its custom pager, the main frame, the new-user banner layout and
 * three banner images to views looked up by id. Clicks on the banner layout go to
 * NewHomeTabAct.onViewClicked with the clicked view passed in, so that method can tell which view
 * fired. unbind may be called once: it nulls every bound field, removes the banner's click
 * listener and leaves the binding unusable.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmevio.atline.R;
import com.zenmevio.atline.view.NoSrcollViewPage;

public class NewHomeTabAct_ViewBinding implements Unbinder {
    private NewHomeTabAct target;

    /**
     * Holds the banner view after construction so unbind can remove its listener; it is the only
     * view given a listener here.
     */
    private View view661;//rl_new_user

    @UiThread
    public NewHomeTabAct_ViewBinding(NewHomeTabAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewHomeTabAct_ViewBinding(final NewHomeTabAct target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoSrcollViewPage.class);
        target.parentMain = Utils.findRequiredViewAsType(source, R.id.parent_main, "field 'parentMain'", FrameLayout.class);
        // Fetched as a plain View because it both fills the rl_new_user field and receives the
        // click listener; a missing view makes construction throw.
        view = Utils.findRequiredView(source, R.id.rl_new_user, "field 'rl_new_user' and method 'onViewClicked'");
        target.rl_new_user = Utils.castView(view, R.id.rl_new_user, "field 'rl_new_user'", RelativeLayout.class);
        view661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.im_newuser_one = Utils.findRequiredViewAsType(source, R.id.im_newuser_one, "field 'im_newuser_one'", ImageView.class);
        target.im_newuser_two = Utils.findRequiredViewAsType(source, R.id.im_newuser_two, "field 'im_newuser_two'", ImageView.class);
        target.im_newuser_three = Utils.findRequiredViewAsType(source, R.id.im_newuser_three, "field 'im_newuser_three'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewHomeTabAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
        target.parentMain = null;
        target.rl_new_user = null;
        target.im_newuser_one = null;
        target.im_newuser_two = null;
        target.im_newuser_three = null;

        // The listener is removed through view661 rather than the activity field, which has
        // already been nulled above.
        view661.setOnClickListener(null);
        view661 = null;
    }
}
