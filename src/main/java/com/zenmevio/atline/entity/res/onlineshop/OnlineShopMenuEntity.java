package com.zenmevio.atline.entity.res.onlineshop;

import java.util.List;

import lombok.Data;

/**
 * Category menu of the online mall home.
 */
@Data
public class OnlineShopMenuEntity {

    private List<CategoryListBean> categoryList;

    @Data
    public static class CategoryListBean {
        private String name;
        private String img;
        private String jumpUrl;
    }
}
