/*
 * Holds one Boolean flag, which can be null, unlike a primitive boolean.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class HomeActivityData {

    private Boolean useGray;
}
