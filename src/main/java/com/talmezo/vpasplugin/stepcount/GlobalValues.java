package com.talmezo.vpasplugin.stepcount;

/**
 * Live sensor values written by StepService and read by StepCountController. Angles are in
 * degrees; matrices are 4x4, row-major, as SensorManager gives them.
 */
public class GlobalValues {
    public static float orientationYaw;
    public static float orientationPitch;
    public static float orientationRoll;

    // from the rotation-vector sensor
    public static float[] rotationMatrix = identity();

    // integrated from the gyroscope, and its yaw, pitch and roll
    public static float[] rotationMatrixFromGyro = identity();
    public static float[] eulerAngles = new float[3];

    static float[] identity() {
        return new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }
}
