/*
 * Holds a bottom menu configuration: background and upper images in large and small sizes, a color
 * and a list of tab items, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

/**
 * 底部菜单 请求对象
 */
@Data
public class HomeAuraEntitiy {

    private String backImgLarge;
    private String backImgMin;
    private String color;
    private List<TabItemListBean> tabItemList;
    private String upImgLarge;
    private String upImgMin;

    /**
     * Each tab item carries its normal and selected icon and text color, plus top text and icon.
     */
    @Data
    public static class TabItemListBean {

        private String icon;
        private String selectIcon;
        private String selectIconGif;
        private String selectTextColor;
        private String text;
        private String textColor;
        private String topText;
        private String topIcon;


    }
}
