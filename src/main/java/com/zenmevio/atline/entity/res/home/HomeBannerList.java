/*
 * Holds a list of banner entries that each extend the banner library's SimpleBannerInfo, so the
 * list can be handed straight to a banner view. The image each banner shows comes from the entry's
 * bannerImage, returned by getXBannerUrl.
 */
package com.zenmevio.atline.entity.res.home;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

import lombok.Data;

@Data
public class HomeBannerList {

    private List<BannerListBean> bannerList;

    @Data
    public static class BannerListBean extends SimpleBannerInfo {
        /**
         * bannerDesc :
         * bannerImage : /group1/M00/00/02/wKgB41+i4YqAcLXQAABrC249C_k55.png
         * bannerTitle : 我的品牌广告
         * bannerType : 1
         * homeBannerId : 5
         * jumpUrl :
         * orderNum : 9
         * shareIcon : /group1/M00/00/02/wKgB4l%2BihQeAAHI9AAAhjMpprjM734.png
         */

        private String bannerDesc;
        private String bannerImage;
        private String bannerTitle;
        private String bannerType;
        private int homeBannerId;
        private String jumpUrl;
        private int orderNum;
        private String shareIcon;
        private String buryPoint;

        public String getBannerDesc() {
            return bannerDesc;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getBannerType() {
            return bannerType;
        }

        public int getHomeBannerId() {
            return homeBannerId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getBuryPoint() {
            return buryPoint;
        }

        /**
         * Passes the bannerImage string to the banner unchanged; the sample above shows a relative
         * path, and no base URL is added here.
         */
        @Override
        public Object getXBannerUrl() {
            return bannerImage;
        }
    }
}
