/*
 * Lombok data holder for a location: latitude and longitude kept as strings, address, coordinate
 * type, city and area codes, and an int status with a message.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResLocation {
    private String latitude;
    private String longitude;
    private String address;
    private String coordType;
    private String cityCode;
    private String adCode;
    private String cityName;
    private int status;
    private String msg;
}
