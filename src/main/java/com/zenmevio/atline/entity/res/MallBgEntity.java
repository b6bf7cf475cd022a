/*
 * Lombok @Data generates the accessors for a single background colour string.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class MallBgEntity {

    /**
     * bgColor : e9f1ff
     */

    private String bgColor;
}
