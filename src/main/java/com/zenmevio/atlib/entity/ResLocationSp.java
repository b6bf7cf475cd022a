package com.zenmevio.atlib.entity;

import lombok.Data;

/**
 * 定位结果：status and msg tell how the location went, bdLocation holds the fix.
 */
@Data
public class ResLocationSp {
    private int status;
    private String msg;
    private ResMapLocation bdLocation;
}
