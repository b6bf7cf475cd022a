/*
 * Holds the image URLs, colors and title text for a merchant display area, with no logic of its
 * own.
 */
package com.zenmevio.atline.entity.online;

import lombok.Data;

/**
 * For the boolean field empty, Lombok names the getter isEmpty() rather than getEmpty().
 */
@Data
public class ShopAuraEntitiy {

    /**
     * 顶部图
     */
    private String backImgLarge;

    /**
     * 商户头图
     */
    private String bgHeadImg;

    /**
     * bg扁图
     */
    private String bgImg;

    private int colorSys;

    /**
     * 是否为空
     */
    private boolean empty;

    /**
     * 箭头 图标
     */
    private String icon;

    /**
     * 文字
     */
    private String title;


    /**
     * 文字 色号
     */
    private String titleColor;


    private String upImgLarge;


    /**
     * 第一张图
     */
    private String upImgMin;


    /**
     * 色号
     */
    private String wordColor;


}
