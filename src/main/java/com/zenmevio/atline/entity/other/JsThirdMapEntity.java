package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * Destination to open in a third-party map app.
 */
@Data
public class JsThirdMapEntity {
    private String latitude;
    private String longitude;
}
