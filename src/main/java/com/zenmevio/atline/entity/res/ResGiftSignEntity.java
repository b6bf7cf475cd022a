/*
 * Holds an order number, a sign string and a user package id.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResGiftSignEntity {
    private String orderNo;
    private String sign;
    private int userPackageId;
}
