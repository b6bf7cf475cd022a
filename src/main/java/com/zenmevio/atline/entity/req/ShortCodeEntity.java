/*
 * Wraps one secret string, with accessors generated by Lombok's @Data.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class ShortCodeEntity {
    private String secret;
}
