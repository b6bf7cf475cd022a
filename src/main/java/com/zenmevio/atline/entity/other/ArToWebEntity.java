package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * Answer sent back through Unity: the caller's hash and the value asked for.
 */
@Data
public class ArToWebEntity {
    private String hash;
    private Object value;
}
