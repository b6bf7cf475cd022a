/*
 * Holds one page of ResOrderList results plus paging counters, with Lombok-generated accessors.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class AllTravelOrderEntity {
    private List<ResOrderList> list;
    private int pageIndex;
    private int pageTotal;
    private int pages;
}
