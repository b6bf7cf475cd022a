/*
 * Lombok holder of one flag; its accessors are isLogin() and setLogin().
 */
package com.zenmevio.atline.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EventLoginOverEntity {
    private boolean isLogin;
}
