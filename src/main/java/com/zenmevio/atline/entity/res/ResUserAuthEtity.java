/*
 * Holds two lists of member authorization entries as a plain data object, with getters, setters,
 * equals, hashCode and toString generated by Lombok's @Data.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResUserAuthEtity {
    private List<AuthListBean> authList;

    private List<UserAuthListBean> userAuthList;

    @Data
    public static class AuthListBean {
        private String authBanner;
        private String memberIcon;
        private int memberId;
        private String memberUrlMark;
        private int userId;
    }

    /**
     * Has the same five fields as AuthListBean but is a separate type, so the generated equals
     * never matches across the two.
     */
    @Data
    public static class UserAuthListBean {
        private String authBanner;
        private String memberIcon;
        private int memberId;
        private String memberUrlMark;
        private int userId;
    }
}
