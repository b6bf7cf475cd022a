/*
 * Holds a two-level option list: each area has a value, a label, a chosen flag and detail entries.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResSearchAreaEntity {

    private String value;
    private String label;
    private List<ResSearchDetailEntity> dataList;
    private boolean isChose;

    @Data
    public class ResSearchDetailEntity{
        private String value;
        private String label;
        private Object dataList;
        private boolean isChose;
    }
}
