/*
 * Holds an airport code and name; it is created empty and filled through setters.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.Data;

@Data
public class LocationAirportEntity {

    private String               airportCode;

    private String               airportName;

}
