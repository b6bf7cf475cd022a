/*
 * Lombok holder; the default constructor leaves callAr false and both ints zero.
 */
package com.zenmevio.atline.entity.event;

import lombok.Data;

@Data
public class EventIsAREntity {
    private boolean callAr;

    private int arFlag;
    private int publicApper;
}
