/*
 * Carries a dictionary category and code as strings, with Lombok accessors.
 */
package com.zenmevio.atlib.util.http.entity.set;

import lombok.Data;

@Data
public class SetDictList {
    private String categoryType;//分类
    private String dictCode;//字典code
}
