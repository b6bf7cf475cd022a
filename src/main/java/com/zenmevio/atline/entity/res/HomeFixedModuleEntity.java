/*
 * Holds a list of module entries with image, titles, link, order number and buryPoint; Lombok
 * @Data generates their accessors.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class HomeFixedModuleEntity {

    private List<DataListBean> dataList;

    @Data
    public static class DataListBean {

        private String img;
        private int orderNum;
        private String subTitle;
        private String title;
        private String url;
        private String buryPoint;
    }
}
