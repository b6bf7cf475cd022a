/*
 * Holds one payReferer string, with getter, setter and toString generated by Lombok @Data.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class PublicPayUrl {
    private String payReferer;
}
