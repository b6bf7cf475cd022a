/*
 * Groups four strings: order prefix, order number, thridOrderNo and a URL, with Lombok accessors.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class ReqPublicDetailEntity {
    private String orderPrefix;
    private String orderNo;
    private String thridOrderNo;
    private String url;
}
