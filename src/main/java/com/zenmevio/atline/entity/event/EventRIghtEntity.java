/*
 * Lombok holder of two strings, both null after default construction.
 */
package com.zenmevio.atline.entity.event;

import lombok.Data;

@Data
public class EventRIghtEntity {
    private String codeflag;
    private String userEquitiesId;
}
