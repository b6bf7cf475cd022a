/*
 * Binds TravelAct's fram_ly container by id and clears it on unbind, the same way as the mall
 * binding, since both activities use one layout.
 */
package com.zenmevio.atline.page.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class TravelAct_ViewBinding implements Unbinder {
    private TravelAct target;

    @UiThread
    public TravelAct_ViewBinding(TravelAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws at construction if the source tree has no FrameLayout with id fram_ly.
     */
    @UiThread
    public TravelAct_ViewBinding(TravelAct target, View source) {
        this.target = target;

        target.fram_ly = Utils.findRequiredViewAsType(source, R.id.fram_ly, "field 'fram_ly'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws since target is nulled here.
        TravelAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fram_ly = null;
    }
}
