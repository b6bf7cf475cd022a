/*
 * A Lombok bean of synchronised app, screen, location, session and result data, with generated
 * accessors, equals, hashCode and toString; it is built empty or with only a result value.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 同步数据
 */
@Data
@NoArgsConstructor
public class ResWeb {

    private String appVersion;          //app版本
    private String appChannel;          //app渠道
    private Integer navHeight;           //NavigationBar高度
    private Integer height;              //系统statusbar高度
    private String latitude;            //纬度
    private String longitude;           //经度
    private String address;             //移动设备时详细地址
    private String coordinateSystem;    //坐标系  WGS84、GPS、AMap
    private String cityCode;            //城市编码
    private String adCode;              //区域编码
    private int InTheApp;            //判断uni的app是否在原生中运行
    /**
     * The no-argument constructor leaves result at 0.
     */
    private int result = 0;
    private String data;
    private String token;
    private String userId;
    private String AuthCode;
    private String mobile;
    private String hash;
    private int code;

    /**
     * Sets only result; other fields stay null or 0 until their generated setters are called.
     */
    public ResWeb(int result){
        this.result =result;
    }

}
