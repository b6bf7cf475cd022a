/*
 * Lombok holder of one page int, supplied through its only constructor.
 */
package com.zenmevio.atline.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EvenSelectPageEntity {
    private int page;
}
