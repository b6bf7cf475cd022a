/*
 * Shop record for a map view: name, time text, address, coordinates, floor, type, image and a
 * floor list. With @Accessors(chain = true), Lombok's generated setters return this, and the
 * constructors allow empty or all-field creation.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class ResMapDiaShop {
    private String name;
    private String time;
    private String address;
    private double lat;
    private double lng;
    private String floor;
    private String typeName;
    private String shopImage;
    private List<ResMapFloor> floorList;

    // These setters do not chain
    public void setFloorList(List<ResMapFloor> floorList) {
        this.floorList = floorList;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
