package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * Lombok also generates equals, hashCode and toString covering all six fields, so two instances
 * compare by value.
 */
@Data //此注解用于简化类生成过程 包含构造方法和getter、setter方法
public class ResRedeemCouponEntity {

    /**
     * couponId : 体验券id
     * couponRedeemCode : 体验券消费码
     * couponRedeemId : 唯一消费码id
     * redeemTime : 消费时间
     * redeemUserId : 消费用户id
     * status : 消费状态
     */

    private int couponId;
    private String couponRedeemCode;
    private int couponRedeemId;
    private String redeemTime;
    private int redeemUserId;
    private int status;
}
