package com.talmezo.vpasplugin.stepcount;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Binder;
import android.os.IBinder;

/**
 * Counts steps from the accelerometer (through StepDetector), follows the device's orientation
 * and walks a position forward by one step length along the heading for each step. The values
 * go to GlobalValues and, at every step, to the "relevant_data" preferences that
 * StepCountController reads.
 */
public class StepService extends Service implements StepCountListener, SensorEventListener {
    static final float STEP_LENGTH = 0.7f; // metres

    private final IBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private StepDetector mStepDetector;
    private SharedPreferences mPreferences;
    private UpdateUiCallBack mCallback;
    private int mStepCount;
    private float mPositionX;
    private float mPositionZ;
    private long mLastGyroNs;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferences = getSharedPreferences("relevant_data", Context.MODE_PRIVATE);
        mStepCount = Integer.parseInt(mPreferences.getString("steps", "0"));
        mPositionX = mPreferences.getFloat("positionX", 0.0f);
        mPositionZ = mPreferences.getFloat("positionZ", 0.0f);

        mStepDetector = new StepDetector(this);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        register(mStepDetector, Sensor.TYPE_ACCELEROMETER);
        register(this, Sensor.TYPE_ROTATION_VECTOR);
        register(this, Sensor.TYPE_GYROSCOPE);
    }

    private void register(SensorEventListener listener, int type) {
        Sensor sensor = mSensorManager.getDefaultSensor(type);
        if (sensor != null) {
            mSensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(mStepDetector);
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * callback.updateUi() runs after each counted step; null removes it.
     */
    public void registerCallback(UpdateUiCallBack callback) {
        mCallback = callback;
    }

    /**
     * Starts the count and the position again from zero.
     */
    public void resetValues() {
        mStepCount = 0;
        mPositionX = 0;
        mPositionZ = 0;
        save();
    }

    @Override
    public void countStep(float x, float y, float z) {
        mStepCount++;
        double heading = Math.toRadians(GlobalValues.orientationYaw);
        mPositionX += STEP_LENGTH * (float) Math.sin(heading);
        mPositionZ += STEP_LENGTH * (float) Math.cos(heading);
        save();
        if (mCallback != null) {
            mCallback.updateUi();
        }
    }

    private void save() {
        mPreferences.edit()
                .putString("steps", String.valueOf(mStepCount))
                .putString("orientationYaw", String.valueOf(GlobalValues.orientationYaw))
                .putString("orientationPitch", String.valueOf(GlobalValues.orientationPitch))
                .putString("orientationRoll", String.valueOf(GlobalValues.orientationRoll))
                .putFloat("positionX", mPositionX)
                .putFloat("positionZ", mPositionZ)
                .apply();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] angles = new float[3];
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(GlobalValues.rotationMatrix, event.values);
            SensorManager.getOrientation(GlobalValues.rotationMatrix, angles);
            GlobalValues.orientationYaw = (float) Math.toDegrees(angles[0]);
            GlobalValues.orientationPitch = (float) Math.toDegrees(angles[1]);
            GlobalValues.orientationRoll = (float) Math.toDegrees(angles[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (mLastGyroNs != 0) {
                // rotation during dt about the measured axis, as a rotation vector
                float dt = (event.timestamp - mLastGyroNs) * 1e-9f;
                float wx = event.values[0], wy = event.values[1], wz = event.values[2];
                float omega = (float) Math.sqrt(wx * wx + wy * wy + wz * wz);
                if (omega > 1e-9f) {
                    float s = (float) Math.sin(omega * dt / 2) / omega;
                    float[] delta = new float[16];
                    SensorManager.getRotationMatrixFromVector(delta,
                            new float[]{wx * s, wy * s, wz * s, (float) Math.cos(omega * dt / 2)});
                    // row-major current x delta; multiplyMM reads columns, hence the swapped order
                    float[] next = new float[16];
                    Matrix.multiplyMM(next, 0, delta, 0, GlobalValues.rotationMatrixFromGyro, 0);
                    GlobalValues.rotationMatrixFromGyro = next;
                    SensorManager.getOrientation(next, angles);
                    GlobalValues.eulerAngles = new float[]{(float) Math.toDegrees(angles[0]),
                            (float) Math.toDegrees(angles[1]), (float) Math.toDegrees(angles[2])};
                }
            }
            mLastGyroNs = event.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
