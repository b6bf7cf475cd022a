/*
 * Data holder for an airport's custom module: identifying keys, a banner image and link, and
 * navigation items, each with names, images, a URL, sort values and menu ids.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class AirportCustomModules {

    private String airportCode;
    private String moduleName;
    private String moduleKey;
    private String bannerImage;
    private String bannerUrl;
    private List<NavItemListDTO> navItemList;

    @Data
    public static class NavItemListDTO {

        private String navName;
        private String navImage;
        private String defaultImage;
        private String navUrl;
        /**
         * Boxed Integer fields may be null; unboxing a null sort, navSort or forbidden value
         * throws NullPointerException.
         */
        private Integer sort;
        private Integer navSort;
        private String navDefine;
        private String navDefine1;
        private String navDefine9;
        private Integer forbidden;
        private List<Integer> navMenuIds;
    }
}
