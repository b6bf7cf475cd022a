/*
 * Lombok @Data generates the accessors for a list of categories, each carrying a code, a name and
 * an integer sort value.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class HomeTabsEntity {

    private List<CategoryListBean> categoryList;

    @Data
    public static class CategoryListBean {
        /**
         * categoryCode : COUNTER
         * sort : 1
         */

        private String categoryCode;
        private String categoryName;
        private int sort;

    }
}
