/*
 * Wraps share request data under a single params field.
 */
package com.zenmevio.atline.entity.rncallback;

import com.zenmevio.atline.entity.req.ReqShareEntity;
import lombok.Data;

@Data
public class RnShareDataEntity {

    private ReqShareEntity params;
}
