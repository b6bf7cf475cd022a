/*
 * Starts and binds StepService with the Unity activity as context, and hands sensor-derived values
 * to callers. Step count and stored orientation are read from the "relevant_data" preferences as
 * strings and position as floats, while the Update and matrix getters read static GlobalValues
 * fields directly. startStepController must run before stopStepController, because stopping
 * unbinds the connection that starting binds. Two getters build 4x4 matrices from yaw, pitch and
 * roll with android.opengl.Matrix.
 */
package com.talmezo.vpasplugin.stepcount;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.opengl.Matrix;
import android.os.IBinder;

class StepCountController {

    private static final String TAG = StepCountController.class.getName();
    private StepService mService;
    private Context mContext;

    private StepDetector mStepDetector;
    private int stepCount = 0;
    private boolean mIsRunning;

    private float orientation = 0;
    private float orientationYaw;
    private float orientationPitch;
    private float orientationRoll;

    /**
     * The initializer also assigns mContext, so the getters work before startStepController, which
     * fetches both again.
     */
    private SharedPreferences mySharedPreferences = (mContext = Unity.ins.getActivity())
            .getSharedPreferences("relevant_data", Context.MODE_PRIVATE);

    public boolean startStepController(){
        mContext = Unity.ins.getActivity();
        mySharedPreferences = mContext.getSharedPreferences("relevant_data", mContext.MODE_PRIVATE);
        startStepService();
        bindStepService();
        return true;
    }

    public void stopStepController(){
        stopStepService();
        unbindStepService();
    }

    public int getStepCount(){
        // A missing key yields 0, and a stored string that is not an integer throws
        // NumberFormatException.
        return Integer.parseInt(mySharedPreferences.getString("steps", "0"));
    }

    public float getOrientationYaw(){
        return Float.parseFloat(mySharedPreferences.getString("orientationYaw", "0"));
    }
    public float getOrientationPitch(){
        return Float.parseFloat(mySharedPreferences.getString("orientationPitch", "0"));
    }
    public float getOrientationRoll(){
        return Float.parseFloat(mySharedPreferences.getString("orientationRoll", "0"));
    }

    /**
     * Unlike the getters above, these read the current static values instead of the preference
     * entries.
     */
    public float getOrientationYawUpdate(){
        return GlobalValues.orientationYaw;
    }
    public float getOrientationPitchUpdate(){
        return GlobalValues.orientationPitch;
    }
    public float getOrientationRollUpdate(){
        return GlobalValues.orientationRoll;
    }


    public float getPositionX(){
        return mySharedPreferences.getFloat("positionX", 0.0f);
    }

    public float getPositionZ(){
        return mySharedPreferences.getFloat("positionZ", 0.0f);
    }

    /**
     * Returns the static array itself, so a caller that modifies it changes what every later
     * caller sees.
     */
    public float[] getRotationMatrix2(){
        return GlobalValues.rotationMatrix;
    }

    public float[] getRotationMatrix3(){

        float mRotationMatrix[] = new float[16];
        Matrix.setIdentityM(mRotationMatrix, 0);

        float out[] = new float[16];
        Matrix.setIdentityM(out, 0);

        // rotateM takes degrees, so the angles are treated as degrees here, whereas
        // getRotationMatrix passes them to Math.cos as radians.
        Matrix.rotateM(mRotationMatrix, 0, GlobalValues.orientationYaw, 0f, 0f, 1f);
        Matrix.rotateM(mRotationMatrix, 0, GlobalValues.orientationPitch, 1f, 0f, 0f);
        Matrix.rotateM(mRotationMatrix, 0, -GlobalValues.orientationRoll, 0f, 1f, 0f);

        Matrix.transposeM(out, 0, mRotationMatrix, 0);

        // Negating these four entries equals conjugating with the y-mirror diag(1,-1,1,1), which
        // flips the handedness; entries 7 and 13 would also change but are zero for a pure
        // rotation.
        out[1] *= -1; out[4] *= -1;
        out[6] *= -1; out[9] *= -1;

        return out;
    }

    public float[] getRotationMatrixFromGyro(){
        return GlobalValues.rotationMatrixFromGyro;
    }

    public float[] getEulerAnglesFromGyro(){
        return GlobalValues.eulerAngles;
    }

    public float[] getRotationMatrix(){
        float r1 = GlobalValues.orientationYaw;
        float r2 = GlobalValues.orientationPitch;
        float r3 = GlobalValues.orientationRoll;

        float[] rx = new float[16];
        float[] ry = new float[16];
        float[] rz = new float[16];

        Matrix.setIdentityM(rx, 0);
        Matrix.setIdentityM(ry, 0);
        Matrix.setIdentityM(rz, 0);


        // Column-major, so index 9 is column 2, row 1; this fills the standard rotation about x by
        // pitch.
        rx[5] = (float)Math.cos(r2); rx[9] = -(float)Math.sin(r2);
        rx[6] = (float)Math.sin(r2); rx[10] = (float)Math.cos(r2);

        ry[0] = (float)Math.cos(r3); ry[8] = (float)Math.sin(r3);
        ry[2] = -(float)Math.sin(r3); ry[10] = (float)Math.cos(r3);

        rz[0] = (float)Math.cos(r1); rz[4] = -(float)Math.sin(r1);
        rz[1] = (float)Math.sin(r1); rz[5] = (float)Math.cos(r1);

        float[] temp = new float[16];
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, rz, 0, ry, 0);
        // temp is needed because multiplyMM gives undefined results when the output overlaps an
        // input; the product applies rx first, then ry, then rz.
        Matrix.multiplyMM(temp, 0, result, 0, rx, 0);
        // row-major, like the other matrices handed to Unity (see getRotationMatrix3)
        Matrix.transposeM(result, 0, temp, 0);

        return result;
    }

    private void startStepService() {
        mIsRunning = true;
        mContext.startService(new Intent(mContext, StepService.class));
    }

    private void stopStepService() {
        mIsRunning = false;
        // Without a connected service the values are not reset, but the service is still stopped.
        if (mService != null) {
            mService.resetValues();
        }
        // Android destroys the service only once it is both stopped and unbound, which the unbind
        // call that follows completes.
        mContext.stopService(new Intent(mContext, StepService.class));
    }

    private void bindStepService() {
        mContext.bindService(new Intent(mContext, StepService.class),
                mConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindStepService() {
        // Throws IllegalArgumentException if mConnection is not bound, for example when stop runs
        // without a prior start.
        mContext.unbindService(mConnection);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder iBinder) {

            // get StepService instance
            StepService.StepBinder binder = (StepService.StepBinder) iBinder;
            // The cast succeeds only when the service hands back its StepBinder within the same
            // process.
            mService = binder.getService();
            mService.registerCallback(null);

        }

        public void onServiceDisconnected(ComponentName className) {
        }

    };
}
