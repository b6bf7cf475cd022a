package com.talmezo.vpasplugin;

public class ConstantValue {
    /**
     * Turns on the decoder's per-frame logging.
     */
    public static final boolean VERBOSE = false;

    /**
     * Set by the native side once its model is loaded; VideoDecoder sends no frame before that.
     * Volatile because the decoder thread polls it.
     */
    public static volatile boolean MODEL_LOADED = false;
}
