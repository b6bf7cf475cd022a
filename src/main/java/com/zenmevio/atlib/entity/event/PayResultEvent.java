/*
 * Event object that holds an int payment type and an int result, built with Lombok's all-args or
 * no-args constructor.
 */
package com.zenmevio.atlib.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class PayResultEvent {
    private int type;
    private int result;

}
