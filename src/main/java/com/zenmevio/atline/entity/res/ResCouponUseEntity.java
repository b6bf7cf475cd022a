package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * @ClassName: 调用立即使用结构实体
 */
@Data
public class ResCouponUseEntity {

    /**
     * jumpUrl : 优惠券的跳转url
     */

    private String jumpUrl;
}
