package com.zenmevio.atline.entity.res;

import lombok.Data;
import lombok.ToString;

/**
* 优惠券产品列表
*/
@Data
@ToString
public class ResProductsDetailByCouponIdEntity {

    /**
     * bgImage 	String	背景图
     businessHours 	String	营业时间
     departArea 	String	出发区域
     minPrice 	BigDecimal	最低价格
     productId 	Long	产品线Id
     productTypeId 	Long	产品类型
     resourceType 	Integer	产品类型
     securityArea 	String	游玩区域
     termArea 	String	有效期
     terminalName 	String	出发点
     title 	String	小标题
     markData	String	银行标识
     displayMsg	String	前端展示的数据
     displayDesc	String	前端展示描述信息
     */

    private String bgImage;
    private String businessHours;
    private String departArea;
    /**
     * Price is held as text; parse it before comparing or summing.
     */
    private String minPrice;
    /**
     * Primitive ints: a missing id or type reads 0, not null, so 0 cannot be told apart from
     * unset.
     */
    private int productId;
    private int productTypeId;
    private int resourceType;
    private String securityArea;
    private String termArea;
    private String terminalName;
    private String title;
    private String markData;
    private String displayMsg;
    private String displayDesc;
}
