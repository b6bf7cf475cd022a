/*
 * With a camera reported as present, feeds the scanner an empty read and then the same React
 * Native config code twice. It checks that exactly one screen was started, the React Native page,
 * carrying the code as its url. Neither the empty read nor the repeated read may start anything.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;

import com.zenmevio.atline.page.rnmode.RnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 40: a scanned code opens its React Native page once; later reads are ignored until the
 * screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActTest {

    @Test
    public void aScannedCodeOpensItsPageOnce() {
        // a device with a camera
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ScanAct act = Robolectric.buildActivity(ScanAct.class).setup().get();
        String code = "/_rn_config?RNModuleName=zenmevio-rn-main&initialPage=ManageAcconut";
        // An empty code starts nothing, so the first started screen must come from the next read.
        act.onQRCodeRead("", new PointF[0]);
        act.onQRCodeRead(code, new PointF[0]);
        // The same code read again before the screen returns is ignored.
        act.onQRCodeRead(code, new PointF[0]);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("url"));
        // No second screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
