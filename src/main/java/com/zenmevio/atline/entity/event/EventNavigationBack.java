/*
 * Lombok holder of one flag, false until setNavigationBack is called.
 */
package com.zenmevio.atline.entity.event;

import lombok.Data;

@Data
public class EventNavigationBack {
    private boolean navigationBack;
}
