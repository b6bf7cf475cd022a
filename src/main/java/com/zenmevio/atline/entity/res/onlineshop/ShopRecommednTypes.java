package com.zenmevio.atline.entity.res.onlineshop;

import java.util.List;

import lombok.Data;

/**
 * A recommended category tab of the online mall; the answer holds the tabs in categoryList.
 */
@Data
public class ShopRecommednTypes {

    /**
     * Category code the tab's product list is queried with.
     */
    private String id;
    private String categoryName;
    private String buryPoint;
    private List<ShopRecommednTypes> categoryList;
}
