/*
 * Lombok @Data holder with six fields; the primitive boolean empty gets an isEmpty getter rather
 * than getEmpty.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class GetCartStateEntity {

    private boolean empty;
    private String icon;
    private String wordColor;
    private String upImgMin;
    private String upImgLarge;
    private String backImgLarge;
}
