/*
 * Pairs a name with an int ic; @Data adds accessors, but the explicit constructor means no
 * no-argument constructor.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class ShareItemEntity {
    private String name;
    private int ic;
    public ShareItemEntity(String name, int ic) {
        this.name = name;
        this.ic = ic;
    }
}
