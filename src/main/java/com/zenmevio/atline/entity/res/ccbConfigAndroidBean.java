/*
 * Seven string settings, each ending in _Android, stored as given; Lombok @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ccbConfigAndroidBean {
    private String spublicUrl_Android;
    private String bpublicKey_Android;
    private String spublicKey_Android;
    private String appKey_E_Android;
    private String riskKey_Android;
    private String appKey_Android;
    private String murl_Android;

}
