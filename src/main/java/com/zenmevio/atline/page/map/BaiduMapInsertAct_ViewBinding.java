/*
 * Wires the views of a BaiduMapInsertAct layout into that activity's fields and sends clicks on
 * three views to its onClick, under ButterKnife's Unbinder contract. The constructor looks up each
 * required view, failing if one is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind then nulls the activity's bound fields,
 * and it may run only once.
 */
package com.zenmevio.atline.page.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmevio.atline.R;

public class BaiduMapInsertAct_ViewBinding implements Unbinder {
    private BaiduMapInsertAct target;

    private View view7f0a0217;

    private View view7f0a020b;

    private View view7f0a0086;

    public BaiduMapInsertAct_ViewBinding(BaiduMapInsertAct target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BaiduMapInsertAct_ViewBinding(final BaiduMapInsertAct target, View source) {
        this.target = target;

        View view;
        target.mvMap = Utils.findRequiredViewAsType(source, R.id.mvMap, "field 'mvMap'", MapView.class);
        target.ryFloor = Utils.findRequiredViewAsType(source, R.id.ryFloor, "field 'ryFloor'", RecyclerView.class);
        target.llFloor = Utils.findRequiredViewAsType(source, R.id.llFloor, "field 'llFloor'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", ConstraintLayout.class);
        // iv_local is both a field and a click target, so it is looked up once, cast for the
        // field, and the same View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_local, "field 'iv_local' and method 'onClick'");
        target.iv_local = Utils.castView(view, R.id.iv_local, "field 'iv_local'", ImageView.class);
        view7f0a0217 = view;
        // ButterKnife's DebouncingOnClickListener suppresses a repeat click that arrives before
        // the previous one has been handled, then passes the view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtKey = Utils.findRequiredViewAsType(source, R.id.edtKey, "field 'edtKey'", EditText.class);
        // iv_back and btnSearch have no field on the activity. They are held here only so their
        // listeners can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        view7f0a0086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaiduMapInsertAct target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mvMap = null;
        target.ryFloor = null;
        target.llFloor = null;
        target.llBottom = null;
        target.iv_local = null;
        target.edtKey = null;

        // Removes each listener before dropping the view reference, because the anonymous
        // listeners capture target and would otherwise keep the activity reachable from its views.
        view7f0a0217.setOnClickListener(null);
        view7f0a0217 = null;
        view7f0a020b.setOnClickListener(null);
        view7f0a020b = null;
        view7f0a0086.setOnClickListener(null);
        view7f0a0086 = null;
    }
}
