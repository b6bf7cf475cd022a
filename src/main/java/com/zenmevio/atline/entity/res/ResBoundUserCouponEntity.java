/*
 * Carries the relationId returned after a coupon is claimed successfully.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * 领取优惠券成功通知
 */
@Data
public class ResBoundUserCouponEntity {

    private long relationId;
}
