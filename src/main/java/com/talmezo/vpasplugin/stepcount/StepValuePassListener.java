/*
 * Receives step counts, optionally with x, y and z rotation values.
 */
package com.talmezo.vpasplugin.stepcount;

public interface StepValuePassListener {
    /**
     * 步数通知
     */
    void stepChanged(int step);
    void stepChanged(int step,float xRotation,float yRotation,float zRotation);

}
