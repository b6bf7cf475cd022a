package com.zenmevio.atline.entity.res.airport;

import java.util.List;

import lombok.Data;

/**
 * One group of the in-airport service menu: a title and its icons.
 */
@Data
public class ResAirportMenuList {

    private String itemTitle;
    private List<IconListBean> iconList;

    @Data
    public static class IconListBean {
        private String icon;
        private String text;
        /**
         * Path under the portal web host.
         */
        private String url;
    }
}
