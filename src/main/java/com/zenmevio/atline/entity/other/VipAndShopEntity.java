package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * Airport and area a shop or VIP product list opens with (the "parms" JSON extra).
 */
@Data
public class VipAndShopEntity {
    private String airportCode;
    private String airportName;
    private String termName;
    private String termValue;
    private String regionValue;
    private String regionFrontId;
}
