/*
 * Barcode data with member, point, discount and expiry fields; Lombok's @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res.sunrise;

import lombok.Data;

@Data
public class ResBarcode {

    private int reward;
    /**
     * Kept as long while utctime is int, so these time fields differ in range.
     */
    private long bound_date;
    private int memberlevel;
    private int usablepoint;
    private int utctime;
    private int discount;
    private String membercode;
    private int mulrate;
    private long exprie_date;
    private int validity;
    private String barcode;
    private String codeflag;
    private String userEquitiesId;
}
