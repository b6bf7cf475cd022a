/*
 * Carries a single int count; Lombok @Data generates its getter and setter.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class CartCountEntity {
    private int count;
}
