package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

/**
 * Tag filter of the online mall product query. The tags come from the tag list request
 * (ProductsTagsEntity) and go back in tagList with the ones the user picked.
 */
@Data
public class ReqProductsFilterEntity {

    private List<TagListBean> tagList;

    @Data
    public static class TagListBean {
        private String tagValue;
        /**
         * Picked in the filter bar; Lombok names the getter isChose().
         */
        private boolean chose;
    }
}
