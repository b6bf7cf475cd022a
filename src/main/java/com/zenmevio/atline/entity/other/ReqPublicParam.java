/*
 * Pairs two strings, mark and param, with accessors generated by Lombok @Data.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class ReqPublicParam {
    private String mark;
    private String param;
}
