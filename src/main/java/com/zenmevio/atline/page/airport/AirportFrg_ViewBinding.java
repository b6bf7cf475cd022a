/*
 * Connects AirportFrg's annotated view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id and casts it to the field's type. It gives the four
 * clickable views (tv_airport, tv_port_name, llMap, im_to) a debouncing listener that forwards to
 * mapClick. unbind reverses this by clearing the fragment's view fields and detaching those
 * listeners, and it may be called only once.
 */
package com.zenmevio.atline.page.airport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

/**
 * Holds the bound fragment and the clickable views so that unbind can reach them after
 * construction.
 */
public class AirportFrg_ViewBinding implements Unbinder {
    private AirportFrg target;

    /**
     * These four view fields keep the clickable views only so that unbind can remove their
     * listeners.
     */
    private View view7f0a046f;

    private View view7f0a0533;

    private View view7f0a024d;

    private View view7f0a01cb;

    /**
     * Each findRequired call throws if the id is missing from source, and the quoted description
     * names the field or method in that error. A view that is both a field and a click target is
     * looked up once, cast and stored, then given its listener.
     */
    public AirportFrg_ViewBinding(final AirportFrg target, View source) {
        this.target = target;

        View view;
        target.ryMenuList = Utils.findRequiredViewAsType(source, R.id.ryMenuList, "field 'ryMenuList'", RecyclerView.class);
        target.llBar = Utils.findRequiredViewAsType(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_airport, "field 'tv_airport' and method 'mapClick'");
        target.tv_airport = Utils.castView(view, R.id.tv_airport, "field 'tv_airport'", TextView.class);
        view7f0a046f = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // calling doClick. doClick passes the clicked view on so that mapClick can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mapClick(p0);
            }
        });
        target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
        target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_port_name, "field 'tvPortName' and method 'mapClick'");
        target.tvPortName = Utils.castView(view, R.id.tv_port_name, "field 'tvPortName'", TextView.class);
        view7f0a0533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mapClick(p0);
            }
        });
        target.tvOtherWeather = Utils.findRequiredViewAsType(source, R.id.tv_other_weather, "field 'tvOtherWeather'", TextView.class);
        target.ncScroll = Utils.findRequiredViewAsType(source, R.id.nc_scroll, "field 'ncScroll'", NestedScrollView.class);
        target.im_location = Utils.findRequiredViewAsType(source, R.id.im_location, "field 'im_location'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llMap, "field 'llMap' and method 'mapClick'");
        target.llMap = Utils.castView(view, R.id.llMap, "field 'llMap'", LinearLayout.class);
        view7f0a024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mapClick(p0);
            }
        });
        target.tv_other_en = Utils.findRequiredViewAsType(source, R.id.tv_other_en, "field 'tv_other_en'", TextView.class);
        target.tv_airport_en = Utils.findRequiredViewAsType(source, R.id.tv_airport_en, "field 'tv_airport_en'", TextView.class);
        target.im_top_bg = Utils.findRequiredViewAsType(source, R.id.im_top_bg, "field 'im_top_bg'", ImageView.class);
        target.imArMg = Utils.findRequiredViewAsType(source, R.id.im_ar_mg, "field 'imArMg'", ImageView.class);
        target.rl_mach = Utils.findRequiredViewAsType(source, R.id.rl_mach, "field 'rl_mach'", RelativeLayout.class);
        // im_to has no field in the fragment; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.im_to, "method 'mapClick'");
        view7f0a01cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mapClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call because target is cleared on the first. The
     * view fields are nulled so the fragment keeps no references to views that are gone.
     */
    @Override
    public void unbind() {
        AirportFrg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryMenuList = null;
        target.llBar = null;
        target.tv_airport = null;
        target.tv_weather = null;
        target.iv_weather = null;
        target.tvPortName = null;
        target.tvOtherWeather = null;
        target.ncScroll = null;
        target.im_location = null;
        target.llMap = null;
        target.tv_other_en = null;
        target.tv_airport_en = null;
        target.im_top_bg = null;
        target.imArMg = null;
        target.rl_mach = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment through the
        // captured target.
        view7f0a046f.setOnClickListener(null);
        view7f0a046f = null;
        view7f0a0533.setOnClickListener(null);
        view7f0a0533 = null;
        view7f0a024d.setOnClickListener(null);
        view7f0a024d = null;
        view7f0a01cb.setOnClickListener(null);
        view7f0a01cb = null;
    }
}
