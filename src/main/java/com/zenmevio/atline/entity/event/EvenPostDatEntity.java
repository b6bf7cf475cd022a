/*
 * Lombok holder of a string and an int, built only with both values.
 */
package com.zenmevio.atline.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EvenPostDatEntity {
    private String data;
    private int banckPage;
}
