/*
 * Lombok holder of one int, zero after default construction.
 */
package com.zenmevio.atline.entity.event;

import lombok.Data;

@Data
public class EventSetOverEntity {
    private int setPossWordover;
}
