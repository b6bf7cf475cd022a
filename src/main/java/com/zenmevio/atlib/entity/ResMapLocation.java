/*
 * Holds one location record as a plain data bean: address parts, coordinates, accuracy and
 * indoor-state values, with Lombok generating every accessor.
 */
package com.zenmevio.atlib.entity;

import lombok.Data;

@Data
public class ResMapLocation {
    private String adCode;
    private String addrStr;
    private String altitude;
    private boolean cellChangeFlag;
    private String city;
    private String cityCode;
    private String coorType;
    private String country;
    private String countryCode;
    /**
     * Unset int fields read as 0 and booleans as false, so 0 cannot be told apart from a missing
     * value.
     */
    private int delayTime;
    private int derect;
    private int direction;
    private String district;
    private int gpsAccuracyStatus;
    private int gpsBiasProb;
    private int gpsCheckStatus;
    private boolean inIndoorPark;
    private boolean indoorLocMode;
    private int indoorLocationSource;
    private int indoorLocationSurpport;
    private int indoorNetworkState;
    /**
     * latitude and longitude are kept as Strings, unlike nrlLat and nrlLon, which are doubles.
     */
    private String latitude;
    private int locType;
    private String locTypeDescription;
    private String locationID;
    private int locationWhere;
    private String longitude;
    private String networkLocationType;
    private boolean nrlAvailable;
    private double nrlLat;
    private double nrlLon;
    private String nrlResult;
    private int operators;
    private String province;
    private int radius;
    private String roadLocString;
    private int satelliteNumber;
    private int speed;
    private String street;
    private String streetNumber;
    private String time;
    private String town;
    private int userIndoorState;
}
