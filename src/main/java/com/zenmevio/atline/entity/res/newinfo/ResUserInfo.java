/*
 * Holds a user's profile, membership level fields and three lists of banner items; Lombok's @Data
 * generates the accessors, equals, hashCode and toString for each class.
 */
package com.zenmevio.atline.entity.res.newinfo;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

import lombok.Data;

@Data
public class ResUserInfo {
    private int certified;
    private String headImg;
    private String mobile;
    private String nickname;
    private int userId;
    private List<BannerItemsBean> bannerItems;
    private List<BannerItemsBean> freshBannerItems;
    private String memberLevel;
    private String memberName;
    private String levelUnit;
    private String growthMemberLevel;
    private List<BannerItemsBean> scrollBannerItems;

    /**
     * Each banner item carries display text and link data, and extends SimpleBannerInfo so it can
     * be handed to an XBanner view.
     */
    @Data
    public static class BannerItemsBean extends SimpleBannerInfo {
        private String amount;
        private String apiMark;
        private String backgroundIcon;
        private String desc;
        private String icon;
        private String mark;
        private String miniAPPMark;
        private String msg;
        private String param;
        private String tip;
        private String title;
        private String unit;
        private int urlType;
        private String version;
        private List<UrlMarkBean> urlMark;
        private String usrlAddr;
        /**
         * Pairs a channel id with a URL; each banner item keeps a list of these in urlMark.
         */
        @Data
        public static class UrlMarkBean {
            private int channelId;
            private String url;
        }

        /**
         * The banner image comes from icon, not backgroundIcon, so an item whose icon is null
         * yields a null image URL.
         */
        @Override
        public Object getXBannerUrl() {
            return icon;
        }
    }
}
