/*
 * Holds a single image string, with accessors and equality generated by Lombok @Data.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class PosterEntity {
    private String image;
}
