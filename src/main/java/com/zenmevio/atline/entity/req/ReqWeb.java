/*
 * Holds one request's parameters as a flat set of mutable properties (page, message, contact,
 * event, location and payment values). Lombok's @Data supplies the getters, setters, equals,
 * hashCode and toString, so the class carries no logic of its own.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

/**
 * Every field except showBar starts at Java's default: strings null, ints 0, doubles 0.0. An unset
 * latitude or longitude therefore reads the same as a real 0.0.
 */
@Data
public class ReqWeb {

    /**
     * 对应官方的page-url
     */
    private String url;
    /**
     * 分享界面背景名称
     */
    private String pageName;
    /**
     * 分享界面背景
     */
    private String sharePageImage;
    /**
     * 文字提示语
     */
    private String msg;
    /**
     * 弹框时间
     */
    private int msgTime;
    /**
     * 页面秒数
     */
    private int pageNum;
    /**
     * 回调参数
     */
    private String params;

    /**
     * Kept as a free-form string; nothing here checks its format.
     */
    private String color;
    /**
     * 背景颜色
     */
    private String backgroundColor;
    /**
     * 电话号码
     */
    private String num;
    /**
     * 微信绑定钥匙串
     */
    private String key;
    /**
     * 传输数据
     */
    private String data;
    /**
     * 右上角分享按钮
     */
    private String showBar = "2";
    /**
     * 页面ID
     */
    private String pageID;
    /**
     * 事件ID
     */
    private String eventID;
    /**
     * 执行事件
     */
    private String event;

    /**
     * Kept as an unchecked string like the other text fields.
     */
    private String backup;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 楼层
     */
    private String floor;
    /**
     * 坐标点名称
     */
    private String name;
    /**
     * 地址
     */
    private String title;
    /**
     * 回调的文件类型
     */
    private String type;

    /**
     * 源ID
     */
    private String originId;
    /**
     * 小程序类型
     */
    private int miniProgramType;
    /**
     * 调用支付的Token字段
     */
    private String token;
}
