/*
 * Lombok data bean holding a user's account profile: contact details, city, avatar and linked QQ
 * or WeChat accounts.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * 获取个人账户信息
 */
@Data
public class ResPersonData {

    private String accountId;     //账户id
    private String cityCode;
    private String cityName;
    private int gender;
    private boolean hasBindQQ;    //是否绑定QQ
    private boolean hasBindWeChat; //是否绑定微信
    private String headImg;
    private String email;
    private String mobile;        //手机号
    private String nickname;      //昵称
    private String qqNickname;    //QQ昵称
    private String weChatNickname;
    /**
     * The birthday is stored as plain text; this class does no date parsing.
     */
    private String birthday;

}
