/*
 * Data holder for a two-level region tree: a top node with region, template, order and airport
 * fields, plus children repeating them.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class AirportAreaFromCode {

    private String regionFrontId;
    private String regionName;
    private String templateId;
    private int regionNodeNo;
    private int parentId;
    private int orderNo;
    private String airportCode;
    private int terminalId;
    private List<ChildrenBean> children;
    /**
     * Lombok names this boolean's accessors isChose() and setChose(), dropping the prefix.
     */
    private boolean isChose;

    @Data
    public static class ChildrenBean {

        private String regionFrontId;
        private String regionName;
        private String templateId;
        private int regionNodeNo;
        private int parentId;
        private int orderNo;
        private String airportCode;
        private int terminalId;
        /**
         * A wildcard list, so deeper levels carry no declared element type.
         */
        private List<?> children;
        private boolean isChose;
    }
}
