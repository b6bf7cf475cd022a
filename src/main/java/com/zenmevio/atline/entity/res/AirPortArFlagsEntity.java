package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

/**
 * Terminals of an airport that have an AR flag on the map.
 */
@Data
public class AirPortArFlagsEntity {

    private List<TerminalListBean> terminalList;

    @Data
    public static class TerminalListBean {
        /**
         * Baidu coordinates as text; the map parses them.
         */
        private String baiduLat;
        private String baiduLon;
        /**
         * Floors of the terminal on the Baidu indoor map; the first is the one the map opens on.
         */
        private List<String> baidudFloor;
    }
}
