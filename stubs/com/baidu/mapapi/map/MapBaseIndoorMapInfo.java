// Stand-in for the Baidu Map SDK (not served by any registry here): a building's indoor map; without map data none is entered.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MapBaseIndoorMapInfo {
    private String id;
    private ArrayList<String> floors;

    public String getID() {
        return id;
    }

    public ArrayList<String> getFloors() {
        return floors;
    }
}
