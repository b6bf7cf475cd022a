/*
 * Lombok generates accessors, equals, hashCode and toString for an online source block of icon,
 * name, line count, style and promotion items. The items extend SimpleBannerInfo so the list can
 * feed a banner.
 */
package com.zenmevio.atline.entity.online;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class OnlineSourseEntity {

    private String icon;

    /**
     * 线数
     */
    private int lines;


    /**
     * 商户列表
     */
    private List<MallPromotionResDTOListBean> mallPromotionResDTOList;


    private String name;

    /**
     * 风格
     */
    private int style;


    /**
     * 商户列表 bean
     */
    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class MallPromotionResDTOListBean extends SimpleBannerInfo {
        /**
         * With callSuper false, generated equality compares only these fields and ignores
         * SimpleBannerInfo state.
         */
        private String bgHeadImg;
        private int colorSys;
        private String img;
        private String jumpUrl;
        private String name;
        private int promotionId;
        private String tip1;
        private String tip2;
        private String buryPoint;

        /**
         * The banner loads img; bgHeadImg is not used for slides.
         */
        @Override
        public Object getXBannerUrl() {
            return img;
        }
    }

}
