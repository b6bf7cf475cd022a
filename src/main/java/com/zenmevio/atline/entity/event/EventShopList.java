/*
 * Lombok holder of shopType; no-arg construction keeps the "0" default.
 */
package com.zenmevio.atline.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EventShopList {
    private String shopType = "0";
}
