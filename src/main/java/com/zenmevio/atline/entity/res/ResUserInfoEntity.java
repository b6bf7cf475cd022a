/*
 * Holds a user-info response as a three-level object tree: the outer class carries a token and
 * flags alongside a UserInfoBean, which in turn nests a UserDetailsBean. Lombok @Data on each
 * class generates getters, setters, equals, hashCode and toString, so no class here has
 * hand-written logic.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResUserInfoEntity {

    private UserInfoBean userInfo;
    /**
     * For a primitive boolean whose name starts with is, Lombok generates isBind() and setBind(),
     * so bean-style tools see the property as bind.
     */
    private boolean isBind;
    private String token;
    private int registerFlg;

    @Data
    public static class UserInfoBean {
        private String salt;
        private String openId;
        private String loginName;
        private String loginPassword;
        private String mobile;
        private int userType;
        private int userId;
        private UserDetailsBean userDetails;
        private String email;
        private int status;

        @Data
        public static class UserDetailsBean {

            private long birthday;
            private String occupation;
            private int gender;
            private String headImg;
            private int consumeAmount;
            private int registerChannle;
            private long registerTime;
            private int consumeQuantity;
            private int userId;
            private long realNameTime;
            private String residentCity;
            private int userLevel;
            private String nationality;
            private long firstConsumeTime;
            private long lastConsumeTime;
            private int realNameChannel;
            private String nickname;
            private String name;
            private String idCardNumber;
            private int isRealName;
            private int usableScroe;

        }
    }
}
