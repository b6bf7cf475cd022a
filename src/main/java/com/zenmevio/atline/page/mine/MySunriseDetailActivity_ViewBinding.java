/*
 * Connects MySunriseDetailActivity's view fields to the views in its layout and clears them again
 * on unbind.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;
import com.stx.xhb.androidx.XBanner;

/**
 * Each required lookup fails fast when its id is missing or has the wrong view type; the quoted
 * field name is what the error message reports.
 */
public class MySunriseDetailActivity_ViewBinding implements Unbinder {
    private MySunriseDetailActivity target;

    public MySunriseDetailActivity_ViewBinding(MySunriseDetailActivity target) {
        // With no explicit root, the lookups search the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MySunriseDetailActivity_ViewBinding(MySunriseDetailActivity target, View source) {
        this.target = target;

        target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
        target.imBg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'imBg'", ImageView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.llUseContent = Utils.findRequiredViewAsType(source, R.id.ll_use_content, "field 'llUseContent'", LinearLayout.class);
        target.sun_banner = Utils.findRequiredViewAsType(source, R.id.sun_banner, "field 'sun_banner'", XBanner.class);

    }

    @Override
    public void unbind() {
        MySunriseDetailActivity target = this.target;
        // A second unbind throws rather than passing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.llTopBar = null;
        target.imBg = null;
        target.ivQr = null;
        target.tvDesc = null;
        target.llUseContent = null;
        target.sun_banner = null;

    }
}
