/*
 * Holds an order number, the order amount as text and a long expiry time.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class OverTimePayEntity {
    private long expireTime;
    private String orderAmount;
    private String orderNo;
}
