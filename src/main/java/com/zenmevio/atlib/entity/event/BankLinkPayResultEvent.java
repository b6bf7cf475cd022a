/*
 * Plain event object that carries an int payment type and an int result code, with
 * Lombok-generated constructors and accessors.
 */
package com.zenmevio.atlib.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description:支付返回数据
 *
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class BankLinkPayResultEvent {
    private int type;
    private int result;
}
