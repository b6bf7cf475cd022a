/*
 * Carries one user coupon record as a flat data object with Lombok-generated accessors.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResUserCouponDetail {
    private String couponName;
    /**
     * Primitive long and int fields read as zero, never null, when never set.
     */
    private long boundDate;
    private String description;
    private int relationId;
    private int couponId;
    private int userId;
    private String createBy;
    private int isDeleted;
    private String channels;
    private long createTime;
    private long expireDate;
    private String couponCode;
    private int status;
    private long lastUpdateTime;
    private String lastUpdateBy;
}
