/*
 * Banner response item that the XBanner widget can display through SimpleBannerInfo.
 */
package com.zenmevio.atline.entity.res;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import lombok.Data;

/**
 * banner信息
 */
@Data
public class ResBannerEntity extends SimpleBannerInfo {

    /** 系统渠道 */
    private int appType;

    /** 图片Id */
    private int bannerId;

    /** 图片标题 */
    private String bannerTitle;

    /** banner跳转url */
    private String bannerUrl;

    /** 图片url */
    private String imageUrl;

    /** 图片排序 */
    private int orderNum;

    /** 埋点 */
    private String buryPoint;

    /**
     * XBanner loads the picture from this value, so imageUrl is shown; bannerUrl holds the jump
     * link.
     */
    @Override
    public String getXBannerUrl() {
        return imageUrl;
    }

}
