/*
 * Holds system configuration for the client: display and login switches, login-page contact and
 * app IDs, a login token, nested common and Android configuration, channel lists that hide the
 * coupon center or first-flight gift, and a trade query time. Inline defaults (2 for the switches,
 * 10 for the location interval) stay until a setter or deserializer overwrites them.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Only getters and setters are generated, so equals, hashCode and toString remain those of Object.
 */
@Getter
@Setter
public class ResSysConfig {

    /** 用于控制ar扫描是否展示  */
    private int displayArFlag = 2;
    /** 地图刷新间隔，默认10  */
    private int locationInterval = 10;
    /** qq登录入口开关  */
    private int qqLoginFlag = 2;
    /** 微信登录入口开关  */
    private int weixinLoginFlag = 2;
    /** 配置登录页面-服务热线字段  */
    private String serviceTel;
    /** 配置登录页面-微信appid  */
    private String weixinAppId;
    /** 配置登录页面-支付宝appid  */
    private String zhifubaoAppId;
    /** 首页开发,调试环境入口展示标识  */
    private String displayEvnFlag;
    
    /** 登录所需的token */
    private String custToken;
    
    /** 系统相关的基础配置 */
    private ccbConfigCommonBean ccbConfigCommon;
    
    /** 安卓独有的配置 */
    private ccbConfigAndroidBean ccbConfigAndroid;
    
    /** 隐私政策标识 */
    private String displaySecurityFlag;
    
    /** 不展示领券中心的渠道*/
    private List<String> displayNotCouponCenter;
    /** 不展示首航礼包的渠道*/
    private List<String> displayNotSunrise;
    
    /** 查询交易的时间 */
    private int queryTradeTime;

}
