package com.zenmevio.atline.entity.res.airport;

import lombok.Data;

/**
 * Airport found for the user's location. isLocation 1 means the user is inside it.
 */
@Data
public class ResAirportByLocation {

    private int isLocation;
    private QueryAirPortItemResDTOBean queryAirPortItemResDTO;

    @Data
    public static class QueryAirPortItemResDTOBean {
        private double baiduLat;
        private double baiduLon;
    }
}
