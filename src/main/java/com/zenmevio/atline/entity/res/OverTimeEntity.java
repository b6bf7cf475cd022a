/*
 * Holds one day option with its description; accessors are isSelect() and setSelect().
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * 延时到达 实体
 */
@Data
public class OverTimeEntity {
    private int day;
    private String dayDesc;
    private boolean isSelect;
}
