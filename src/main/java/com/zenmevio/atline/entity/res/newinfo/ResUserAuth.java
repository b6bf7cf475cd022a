/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for the outer class and
 * both nested classes. The two nested types declare the same fields but stay distinct types, so
 * one cannot be put into the other's list.
 */
package com.zenmevio.atline.entity.res.newinfo;

import java.util.List;

import lombok.Data;

@Data
public class ResUserAuth {

    private String noMemberBanner;
    private List<AuthListBean> authList;
    private List<MemberInfoListBean> memberInfoList;
    private String myRetailerCodeUrl;

    @Data
    public static class AuthListBean {

        private String authBanner;
        private String memberIcon;
        private int memberId;
        private String memberUrlMark;
        private int userId;

    }

    @Data
    public static class MemberInfoListBean {

        private String authBanner;
        private String memberIcon;
        private int memberId;
        private String memberUrlMark;
        private int userId;

    }
}
