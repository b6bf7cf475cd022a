/*
 * Carries one boolean flag; the explicit constructor stops @Data from adding a no-argument
 * constructor.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class NoticeDateEntity {

    private boolean isok;

    public NoticeDateEntity(boolean isok) {
        this.isok = isok;
    }

}
