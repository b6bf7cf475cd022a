/*
 * Dictionary entry data: category, code, value and remark as strings, with Lombok accessors.
 */
package com.zenmevio.atlib.util.http.entity.get;

import lombok.Data;

@Data
public class GetDictList {
    private String categoryName;//分类名称
    private String categoryType;//分类
    private String dictCode;//字典code
    private String dictValue;//字典值
    private String remark;//备注
}
