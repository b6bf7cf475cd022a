/*
 * Lombok-backed model of one filter button: label, numeric type, matching key string and clicked
 * state.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResProductFilter {

    /**
     * 筛选按钮名称
     */
    private String filterName;

    /**
     * 按钮是否已经点击
     */
    private boolean click;

    /**
     * 对应接口列表返回的FilterKey
     */
    private String filterTypeName;

    /**
     * 对应接口列表返回的FilterType
     */
    private int filterType;

    public ResProductFilter(String filterName, int filterType, boolean click) {
        this.filterName = filterName;
        this.filterType = filterType;
        this.click = click;
    }

    /**
     * Leaves click false and filterTypeName null until set through setters.
     */
    public ResProductFilter(String filterName, int filterType) {
        this.filterName = filterName;
        this.filterType = filterType;
    }

    public ResProductFilter() {
    }

}
