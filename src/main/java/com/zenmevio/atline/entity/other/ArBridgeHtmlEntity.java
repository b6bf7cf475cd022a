package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * A web page's call passed on by Unity: the bridge method, its JSON parameters and the hash that
 * goes back with the answer.
 */
@Data
public class ArBridgeHtmlEntity {
    private String methodName;
    private String param;
    private String hash;
}
