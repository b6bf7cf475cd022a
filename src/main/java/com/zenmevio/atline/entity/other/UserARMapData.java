/*
 * Holds string identifiers, a floor and a hash, plus a public int modelId that defaults to zero.
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;

@Data
public class UserARMapData {

    private String userid;
    private String airportCode;
    private String projectId;
    private String modleCode;
    private String floor;
    private String hash;
    public int modelId;

}
