/*
 * Builds request header values when the object is created, from fixed strings, values stored
 * through SpUtil and the current time; Lombok @Data adds the accessors.
 */
package com.zenmevio.atlib.util.http.entity.base;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.SpUtil;

import lombok.Data;

@Data
public class SetHeader {
    private String appId = "3";// 应用ID
    private String channelSource = "102";// 渠道来源
    /**
     * Stored values are read only once, when a new header is built, so later changes to them need
     * a new SetHeader.
     */
    private String clientIp = SpUtil.get("isktrip_ip_adress", "");// 客户端IP
    private String clientName = "android";// 操作系统
    private String clientVersion = AndroidUtil.getVerName();// 客户端版本
    private String customerData;//客户数据
    private String deviceId = SpUtil.get("device_id", "");// 设备ID
    private String deviceType = "2";// 设备类型
    private String requestId;// 请求ID
    /**
     * Milliseconds at construction, as a decimal string.
     */
    private String timestamp = System.currentTimeMillis() + "";//时间戳
    private String token = SpUtil.get("token", ""); // 登录令牌
    private String uid = SpUtil.get("userId", "");//用户ID
    private String version = "1.0"; // 版本号
}
