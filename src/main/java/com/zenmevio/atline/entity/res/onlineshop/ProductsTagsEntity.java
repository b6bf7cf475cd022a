/*
 * Holds a list of product tags, typed with the tag item nested in the filter request entity.
 */
package com.zenmevio.atline.entity.res.onlineshop;

import com.zenmevio.atline.entity.req.ReqProductsFilterEntity;

import java.util.List;

public class ProductsTagsEntity {

    /**
     * Null until set; the getter returns this same list instance, not a copy.
     */
    private List<ReqProductsFilterEntity.TagListBean> tagList;

    public List<ReqProductsFilterEntity.TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<ReqProductsFilterEntity.TagListBean> tagList) {
        this.tagList = tagList;
    }
}
