/*
 * Wraps one string; Lombok generates only an all-arguments constructor, with no no-arg one.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class AirportRNCustomURLEntity {

    /**
     * RNCustomURL
     */
    private String   RNCustomURL;
}
