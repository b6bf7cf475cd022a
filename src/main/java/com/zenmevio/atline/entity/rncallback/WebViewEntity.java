/*
 * Describes a web view to open; ctripDev appears both at top level and inside the nested params,
 * and each copy is set on its own.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class WebViewEntity {
    private ParamsBean params;
    private String     pageName;
    private String     animationType;
    private String     url;
    private String     ctripDev;

    @NoArgsConstructor
    @Data
    public static class ParamsBean {
        private String     ctripDev;
    }
}
