/*
 * Describes a React Native module to open, with its params kept as one raw string.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.Data;

@Data
public class ReactNativePageEntity {
    private String params;

    private String ip;

    private String RNModuleName;

    private String animationType;

    /**
     * This is a primitive int, so it reads 0 when unset, never null.
     */
    private int    RNType;
}
