/*
 * Holds a file name, an orFileUrl string and a fileUrls list.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResImage {
    private String fileName;
    private String orFileUrl;
    private List<String> fileUrls;
}
