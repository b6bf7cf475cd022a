package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
* Vip专区列表
*/
@Data
@ToString
public class ResProductVip {

    /**
     * Primitive ints: an unset page field reads 0, so zero cannot be told apart from an absent
     * value.
     */
    private int pageIndex;//当前页
    private int pageTotal;//总条数
    private int pages;//总页数
    private List<ListBean> list;
    @Data
    @ToString
    public static class ListBean {

        private String bgImage;	//String					背景图
        private String businessHours;	//String					营业时间
        private String departArea;	//String					出发区域
        private String minPrice;	//BigDecimal				最低价格
        private int productId;	//Long					产品线Id
        private int productTypeId;	//Long					产品类型
        private int resourceType;	//Integer               资源类型枚举 0, "单列资源"  1, "多列资源"  2, "含送货地址"
        private String securityArea;	//String					游玩区域
        private String termArea;	//String					有效期
        private String terminalName;	//String					出发点
        private String title;	//String					小标题
        private String markData;//String				银行标识

        /**
         * Primitive booleans get Lombok getters named isMultiResourceProduct() and isMemberBuy();
         * an unset value reads false, not null.
         */
        private boolean multiResourceProduct;	//Boolean					是否多列：true-多列，false-单列
        private boolean memberBuy;	//Boolean					是否会员产品：true-会员产品，false-非会员

        private String memberPrice;	//BigDecimal				会员价格
        private String regionAreaAddress;	//String					区域
        private String activityBadgeStr;	//String					活动角标
        private List<CampaignListBean> campaignList;
    }

    @Data
    @ToString
    public static class CampaignListBean {

        /**
         * campaignId : 0
         * campaignName : string
         * campaignIcon : string
         * campaignType : 0
         * startTime : string
         * endTime : string
         * tabName : string
         * displaySort : 0
         * displayTagList : []
         */

        private int campaignId;	//Long					活动ID
        private String campaignName;	//String					活动名
        private String campaignIcon;	//String					活动Icon
        private int campaignType;	//Integer					活动类型（1-活动产品 2-积分产品）
        private String startTime;	//String					活动开始时间
        private String endTime;	//String					活动结束时间
        private String tabName;	//String					频道名字
        private int displaySort;	//Integer					排序
        /**
         * Wildcard element type: entries can be read only as Object, and nothing but null can be
         * added.
         */
        private List<?> displayTagList;
    }
}
