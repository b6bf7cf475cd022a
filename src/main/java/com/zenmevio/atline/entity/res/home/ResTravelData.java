/*
 * Holds travel items that extend SimpleBannerInfo, each wrapping a route's TravelData with its
 * date, type and icon.
 */
package com.zenmevio.atline.entity.res.home;

import com.zenmevio.atline.entity.res.ResRouteEntity;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

import lombok.Data;

@Data
public class ResTravelData {


    private List<TravelItemsDTO> travelItems;


    @Data
    public static class TravelItemsDTO extends SimpleBannerInfo {

        private Long travelDate;
        private int travelType;
        private String travelTypeName;
        private String icon;
        private ResRouteEntity.ListBean.TravelData travelData;
        private int userFollowId;

        /**
         * Returns null, so the banner gets no image URL from this item.
         */
        @Override
        public Object getXBannerUrl() {
            return null;
        }
    }




}
