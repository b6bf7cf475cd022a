package com.zenmevio.atline.entity.res.onlineshop;

import lombok.Data;

@Data
public class ShopLableEntity {
    /**
     * labelId : STRING // 标签id
     * labelName : STRING //标签名称
     */

    private String labelId;
    private String labelName;
}
