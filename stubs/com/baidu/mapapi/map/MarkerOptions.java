// Stand-in for the Baidu Map SDK (not served by any registry here): a marker to add at a point; its icon would be drawn by the renderer, which is not here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    @Override
    Overlay create() {
        return new Marker(position);
    }
}
