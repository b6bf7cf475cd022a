package com.zenmevio.atline.entity.event;

import lombok.Data;

/**
 * Data a web page hands to the RN page (posted by the JS bridges, received by RnActivity).
 */
@Data
public class EvenHtmlToRnEntity {
    private String data;
}
