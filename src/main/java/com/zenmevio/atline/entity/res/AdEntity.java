/*
 * Holds a list of entries, each pairing an image string with a jump URL string.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data

public class AdEntity {

    private List<DataListBean> dataList;

    @Data

    public static class DataListBean {

        private String img;
        private String jumpUrl;
    }
}
