package com.talmezo.vpasplugin.stepcount;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Finds steps in accelerometer samples: a step is a peak of the acceleration magnitude that
 * rises above PEAK_MIN, stands at least SWING_MIN above the valley before it and comes at least
 * MIN_INTERVAL_NS after the previous step.
 */
public class StepDetector implements SensorEventListener {
    static final float PEAK_MIN = 10.8f;              // m/s², gravity plus a little
    static final float SWING_MIN = 1.5f;              // m/s², peak minus the valley before it
    static final long MIN_INTERVAL_NS = 250_000_000L; // at most four steps a second

    private final StepCountListener mListener;
    private float mLast = -1;
    private float[] mLastValues;
    private boolean mRising;
    private float mValley = Float.MAX_VALUE;
    private long mLastStepNs = Long.MIN_VALUE / 2;

    public StepDetector(StepCountListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        if (mLast >= 0) {
            if (magnitude > mLast) {
                if (!mRising) {
                    mValley = mLast;
                }
                mRising = true;
            } else if (magnitude < mLast && mRising) {
                // the previous sample was a peak
                mRising = false;
                if (mLast >= PEAK_MIN && mLast - mValley >= SWING_MIN
                        && event.timestamp - mLastStepNs >= MIN_INTERVAL_NS) {
                    mLastStepNs = event.timestamp;
                    mListener.countStep(mLastValues[0], mLastValues[1], mLastValues[2]);
                }
            }
        }
        mLast = magnitude;
        mLastValues = new float[]{x, y, z};
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
