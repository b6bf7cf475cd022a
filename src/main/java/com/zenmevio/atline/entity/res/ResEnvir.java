/*
 * Describes one selectable environment: a name and value, its base URLs, and a checked flag that
 * starts false; Lombok @Data supplies accessors.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResEnvir {
    private String name;
    private String value;
    private String apiUrl;
    private String webUrl;
    private String hotelUrl;
    private String transferUrl;
    private String flightUrl;
    private String mallApiUrl;
    private String h5AppUrl;
    private boolean checked = false;

    private String hash;

    private String rnEnv;
}
