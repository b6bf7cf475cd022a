/*
 * Runs the real StepService against Robolectric's shadow sensor manager. setUp puts a live
 * activity into Unity.ins.activity, registers a fake accelerometer, creates the service and counts
 * its UI callbacks. Tests push synthetic samples through feed, then read the count, position and
 * rotation from a new StepCountController each time. These values must therefore sit in state
 * shared outside any one controller. The yaw, pitch and roll come from static GlobalValues fields
 * that the tests set.
 */
package com.talmezo.vpasplugin.stepcount;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * StepService counting accelerometer peaks through StepDetector, read back the way Unity reads
 * it: through StepCountController.
 */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private StepService service;
    private long timeNs = 1_000_000_000L;
    private int uiUpdates;

    @Before
    public void setUp() {
        // The shadowed sensor manager comes from this activity. The accelerometer is added before
        // buildService, so it is there when the service is created.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Unity.ins.activity = activity;
        // GlobalValues is static and two tests change the yaw, so it is set back to 0 before every
        // test.
        GlobalValues.orientationYaw = 0;
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        service = Robolectric.buildService(StepService.class).create().get();
        service.registerCallback(() -> uiUpdates++);
    }

    @After
    public void tearDown() {
        // Clears the static reference so no test keeps an earlier test's activity.
        Unity.ins.activity = null;
    }

    /** Acceleration magnitudes (z only), one sample every 50 ms. */
    private void feed(float... magnitudes) {
        for (float m : magnitudes) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(timeNs).setValues(new float[]{0, 0, m}).build(),
                    accelerometer);
            // Sensor timestamps are in nanoseconds, so each sample lands 50 ms after the previous
            // one. The clock runs on across feed calls within a test, starting at 1 s.
            timeNs += 50_000_000L;
        }
    }

    /** One step every 400 ms: a peak of 13 m/s² between valleys of 7 m/s². */
    private void walk(int steps) {
        for (int i = 0; i < steps; i++) {
            // Eight samples at 50 ms make 400 ms per step, with one peak of 13 and a valley of 7,
            // a swing of 6 m/s².
            feed(9.8f, 11.5f, 13f, 11.5f, 9.8f, 8f, 7f, 8f);
        }
    }

    @Test
    public void eachPeakIsOneStep() {
        walk(5);
        assertEquals(5, new StepCountController().getStepCount());
        // The service calls the registered UI callback once for each counted step.
        assertEquals(5, uiUpdates);

        service.resetValues();
        assertEquals(0, new StepCountController().getStepCount());
    }

    @Test
    public void smallSwingsAndTooCloseOrLowPeaksAreNoSteps() {
        // jitter around gravity
        feed(9.8f, 10.3f, 9.6f, 10.2f, 9.7f, 10.4f, 9.8f);
        // a high peak only 1 m/s² above its valley
        feed(10.5f, 10.3f, 11.5f, 10.6f);
        assertEquals(0, new StepCountController().getStepCount());

        // two peaks 100 ms apart count once
        feed(8f, 13f, 8f, 13f, 8f);
        assertEquals(1, new StepCountController().getStepCount());
    }

    @Test
    public void stepsMoveThePositionAlongTheHeading() {
        GlobalValues.orientationYaw = 90; // east: +x
        walk(2);
        StepCountController controller = new StepCountController();
        // Here a yaw of 90 acts as degrees: two steps put x at twice STEP_LENGTH and leave z at 0,
        // within 1e-4.
        assertEquals(2 * StepService.STEP_LENGTH, controller.getPositionX(), 1e-4);
        assertEquals(0, controller.getPositionZ(), 1e-4);
        assertEquals(90f, controller.getOrientationYaw(), 1e-4);
    }

    @Test
    public void rotationMatrixIsARowMajorRotation() {
        GlobalValues.orientationYaw = (float) (Math.PI / 2); // read as radians here
        GlobalValues.orientationPitch = 0;
        GlobalValues.orientationRoll = 0;
        // Row-major 4×4 with cos(π/2)=0 and sin(π/2)=1: the first row is (0,-1,0,0) and the second
        // is (1,0,0,0), a quarter turn about z. The last two rows stay identity.
        assertArrayEquals(new float[]{0, -1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1},
                new StepCountController().getRotationMatrix(), 1e-6f);
    }
}
