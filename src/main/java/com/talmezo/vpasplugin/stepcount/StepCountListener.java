/*
 * Declares one callback, countStep, receiving three float values.
 */
package com.talmezo.vpasplugin.stepcount;

public interface StepCountListener {

    void countStep(float x, float y, float z);
}
