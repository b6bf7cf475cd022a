package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * Parameters of the web "goodsList" jump, passed on to ProductsListAct.
 */
@Data
public class JScallBackEntity {
    private String couponId;
    private String isCoupons;
    private String orderNo;
    private String userEquitiesId;
}
