/*
 * Holds four string fields; Lombok @Data generates their accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class MiniAppEntity {
    private String appId;
    private String path;
    private String userName;
    private String usedPath;
}
