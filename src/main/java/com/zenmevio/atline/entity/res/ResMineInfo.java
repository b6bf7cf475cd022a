/*
 * Holds a response of user details as plain Lombok data objects: the outer class carries totals
 * and identity fields as strings, plus a menu section and two member lists, while the static
 * nested classes model the menu's banner, menu and order entries. Lombok's @Data generates the
 * accessors, equals, hashCode and toString for each class, so the classes declare only fields.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResMineInfo {

    /**
     * Static nesting lets instances exist without an outer ResMineInfo; the lowercase class name
     * is used as it stands by the menuTip field type.
     */
    @Data
    public static class menuTipBean {
        private String equityTip;
        private List<BannerItemsBean> bannerItems;
        private List<MenuItemsBean> menuItems;
        private String noMemberBanner;
        private List<OrderItemsBean> orderItems;
    }

    @Data
    public static class BannerItemsBean {
        private String amount;
        private String desc;
        private String icon;
        private String mark;
        private String tip;
        private String title;
        private String mag;
    }

    @Data
    public static class MenuItemsBean {
        private String amount;
        private String desc;
        private String icon;
        private String mark;
        private String tip;
        private String title;
        private String mag;
        private String param;

    }

    /**
     * Fields typed Object accept any value type, so callers must check or cast before use; urlType
     * is a primitive int and reads 0 when never set.
     */
    @Data
    public static class OrderItemsBean {
        private String title;
        private Object apiMark;
        private Object desc;
        private String icon;
        private Object backgroundIcon;
        private Object tip;
        private String mark;
        private Object amount;
        private Object unit;
        private String msg;
        private Object param;
        private Object urlMark;
        private Object version;
        private int urlType;
    }

    @Data
    public static class MemberInfoListBean {
        private String memberIcon;
        private int memberId;
        private int userId;
        private String memberUrlMark;
        private String authBanner;

    }

    /**
     * Counts such as the totals below are kept as strings, so numeric use requires parsing and
     * handling of null or non-numeric text.
     */
    private String unTravelTotal;
    private String headImg;
    private String nonPaymentTotal;
    private String nickname;
    private String mobile;
    private String certified;
    private String userId;
    private String couponTotal;
    private String reserveTotal;
    private String reserveUseTotal;
    private String equityTotal;
    private String refundIngCnt;
    private menuTipBean menuTip;
    private String equityCouponTotal;
    private List<MemberInfoListBean> memberInfoList;
    private List<MemberInfoListBean> authList;

}
