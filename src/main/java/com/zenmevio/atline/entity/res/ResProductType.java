/*
 * Lombok-backed data holder for a product type: ids, parent id, name, sort number and dictionary
 * fields.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResProductType {

    private int parentId;

    private int productTypeId;

    private String productTypeName;

    private int sortNo;

    private String dictValue;

    private int dictCode;
}
