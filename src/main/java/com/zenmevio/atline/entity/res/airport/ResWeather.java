/*
 * Carries one weather report with every value, temperature and humidity included, as a string;
 * Lombok supplies accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res.airport;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ResWeather {

    private String province;
    private String city;
    private String adcode;
    private String windpower;
    private String weather;
    private String temperature;
    private String humidity;
    private String reporttime;
    private String winddirection;
    private String weatherIcon;
}
