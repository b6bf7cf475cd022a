package com.zenmevio.atline.entity.res;

import lombok.Data;

/**
 * 首航有礼
 * 内容: 首航有礼参数
 */
@Data
public class ResSunriseDetail {
    
    //*********************读取字段****************    
    /** 首航券标题*/
    private String couponName;
    /** 有效结束时间 */
    private long   endDate;
    /** 满减类型 */
    private int   reduceType;
    /** 页面展示说明*/
    private String description;	
    /** 首航券id */
    private int couponId;
    /** 承保公司 */
    private String underWriter;	
    /** 渠道*/
    private String channels;
    /** 发放总量*/
    private int totalLimit;
    /** 券类型*/
    private int couponType;
    /** 优惠方式*/
    private int discountType;
    /** 承保类型*/
    private int underWriteType;
    /** 优惠金额*/
	private String discountValue;
    /** 有效开始时间 */
    private long   startDate;
	
}
