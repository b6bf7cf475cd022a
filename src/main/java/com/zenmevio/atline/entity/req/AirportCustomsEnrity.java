/*
 * Lombok data holder pairing an airport code with a list of airport entries that each carry names
 * and two boolean flags.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

@Data
public class AirportCustomsEnrity {

    private String airportCode;
    private List<AirportCustomListDTO> airportCustomList;

    @Data
    public static class AirportCustomListDTO {

        private String airportCode;
        private String airportName;
        private String webShortName;
        private String shortName;
        private boolean targetAirport;
        /**
         * For this boolean, Lombok generates isSlecte and setSlecte, not isIsSlecte.
         */
        private boolean isSlecte;
    }
}
