/*
 * Each test builds a raw fix with altitude 43.5 and accuracy 4, runs its coordinates through
 * JZLocationConverter.wgs84ToGcj02, and wraps both in a GpsLocation. The assertions then show
 * which fields come from the converted pair and which come from the raw fix.
 */
package com.jaldevex.android.amazinglocator.util;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A GPS fix becomes a GpsLocation the way LocationUtil makes it: WGS-84 converted to GCJ-02
 * inside China, the rest copied from the raw fix.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsLocationTest {

    private static GpsLocation convert(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(43.5);
        fix.setAccuracy(4f);
        JZLocationConverter.LatLng converted =
                JZLocationConverter.wgs84ToGcj02(new JZLocationConverter.LatLng(latitude, longitude));
        // GpsLocation is given the converted pair and the untouched fix together, so position and
        // the other readings can come from different sources.
        return new GpsLocation(converted, fix);
    }

    @Test
    public void insideChinaTheFixIsShiftedToGcj02() {
        GpsLocation location = convert(39.915, 116.404); // Beijing
        // The shifted coordinates are compared to within 1e-9 degrees.
        assertEquals(39.91640428150164, location.latitude, 1e-9);
        assertEquals(116.41024449916938, location.longitude, 1e-9);
        assertEquals(43.5, location.altitude, 0);
        assertEquals(4f, location.horizontalAccuracy, 0);
    }

    @Test
    public void outsideChinaTheFixIsKept() {
        GpsLocation location = convert(51.5074, -0.1278); // London
        // A delta of 0 requires the converter to hand London's coordinates back exactly, bit for
        // bit.
        assertEquals(51.5074, location.latitude, 0);
        assertEquals(-0.1278, location.longitude, 0);
    }
}
