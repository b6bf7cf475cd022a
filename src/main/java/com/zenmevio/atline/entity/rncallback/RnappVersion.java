/*
 * Wraps an app version string that is supplied through the constructor.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public  class RnappVersion {

    private String appVersion;
}
