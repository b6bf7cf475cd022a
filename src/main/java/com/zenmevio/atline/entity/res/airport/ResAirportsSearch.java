/*
 * Groups airports under one index key and group title, with Lombok generating only getters and
 * setters.
 */
package com.zenmevio.atline.entity.res.airport;

import com.zenmevio.atline.entity.res.ResAirport;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResAirportsSearch {

   private  String index;

    private String groupTitle;

    private List<ResAirport> airPortItemResDTOList;

}
