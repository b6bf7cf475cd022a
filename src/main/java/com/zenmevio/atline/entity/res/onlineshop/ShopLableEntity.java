package com.zenmevio.atline.entity.res.onlineshop;

import java.util.List;

import lombok.Data;

@Data
public class ShopLableEntity {
    /**
     * labelId : STRING // 标签id
     * labelName : STRING //标签名称
     */

    private String labelId;
    private String labelName;
    // the list answer of queryLabelList holds its labels here
    private List<ShopLableEntity> labelList;
}
