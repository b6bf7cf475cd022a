/*
 * Lombok-generated data holder for one airport and its navigation entries, each carrying names,
 * images, a URL, ordering values and flags, with no behaviour of its own.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

/**
 * Lombok builds equals and hashCode from every field here, including the whole entry list.
 */
@Data
public class AirportClickEnrity {

    private String airportCode;
    private String airportName;
    private String webShortName;
    private String shortName;
    private List<NavItemListDTO> navItemList;

    @Data
    public static class NavItemListDTO {

        private String navName;
        private String navImage;
        private String navRangeAirports;
        private String defaultImage;
        private String navUrl;
        private int sort;
        private String navSort;
        private String navDefine;
        private String navDefine1;
        private String navDefine9;
        private int forbidden;
        /**
         * Wildcard element type, so readers must cast elements unchecked.
         */
        private List<?> navMenuIds;
    }
}
