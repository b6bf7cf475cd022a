/*
 * Registers one listener for accelerometer, gyroscope, calibrated and uncalibrated magnetic field,
 * and orientation sensors at game rate, and forwards each reading to a static ActionListener as a
 * numeric type, a name and a fresh float array. stop unregisters that listener and drops the
 * manager, after which start can run again. Orientation events yield two updates: a compass
 * heading and a transformed device-motion triple.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class SensorUtil {
    private static final String TAG = "SensorUtil";

    private static SensorManager sSensorManager;
    private static MyEventListener sEventListener;
    private static ActionListener sActionListener;

    private SensorUtil() {
    }

    /**
     * Call stop before calling start again: a second start overwrites sEventListener, and stop can
     * then unregister only the newer listener.
     */
    public static void start(Context context) {
        sSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sSensorManager == null) {
            Log.e(TAG, "Error! SensorManager is null!");
            return;
        }

        sEventListener = new MyEventListener();
        sSensorManager.registerListener(sEventListener,
                sSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener,
                sSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener,
                sSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener,
                sSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener,
                sSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public static void stop() {
        if (sSensorManager != null) {
            sSensorManager.unregisterListener(sEventListener);
        }

        sSensorManager = null;
        sEventListener = null;
    }

    /**
     * Read on every sensor event; while it is null, readings are silently dropped.
     */
    public static void setActionListener(ActionListener listener) {
        sActionListener = listener;
    }

    private static class MyEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Type codes 0 to 5 tell receivers which reading arrived; values are copied into a new
            // array so the receiver does not keep the event's own array.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(0, "accelerometer",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(1, "gyroscope",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(2, "magnetic",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(3, "magneticUncalib",
                                new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_ORIENTATION:
                    if (sActionListener != null) {
                        // compass
                        sActionListener.onSensorUpdate(4, "compass",
                                new float[]{event.values[0]});

                        // device motion
                        sActionListener.onSensorUpdate(5, "deviceMotion",
                                new float[]{360 - event.values[0], -event.values[1], -event.values[2]});
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Accuracy changes are ignored; readings are forwarded whatever their accuracy.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * type is 0 to 5, and 4 and 5 both come from the same orientation event.
     */
    public interface ActionListener {
        void onSensorUpdate(int type, String name, float[] values);
    }
}
