package com.zenmevio.atline.entity.other;

import java.util.List;

import lombok.Data;

/**
 * Photo picking for a web page: the most photos it wants, and the picked photos as Base64.
 */
@Data
public class JSphotnsBackEntity {
    private int maxPhotoCount;
    private List<String> result;
}
