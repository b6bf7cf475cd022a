/*
 * Wraps a PayParam under a single params field.
 */
package com.zenmevio.atline.entity.rncallback;

import com.zenmevio.atline.entity.req.PayParam;
import lombok.Data;

@Data public class RnPayDataEntity{

    private PayParam params;
}
