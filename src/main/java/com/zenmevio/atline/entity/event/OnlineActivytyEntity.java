/*
 * Lombok holder of one int, set through its only constructor.
 */
package com.zenmevio.atline.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OnlineActivytyEntity {
    private int isStartMove;
}
