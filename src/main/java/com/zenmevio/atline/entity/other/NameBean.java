/*
 * Wraps a single name string; Lombok @Data generates its accessors and equality methods.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class NameBean {
    private String name;
}
