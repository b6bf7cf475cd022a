/*
 * Wraps a single token id string; Lombok generates its accessors.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResBBKPayDataEntity {

    private String tokenId;

}
