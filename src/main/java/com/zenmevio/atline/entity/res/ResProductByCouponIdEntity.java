/*
 * Lombok-backed data holder for one product: numeric id and type, name, plus markData and
 * displayMsg strings.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResProductByCouponIdEntity {

    private int productId;

    /**
     * 产品主标题
     */
    private String productName;

    /**
     * 产品分类
     */
    private int productType;

    private String markData;

    private String displayMsg;
}
