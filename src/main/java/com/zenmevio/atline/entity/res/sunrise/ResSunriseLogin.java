/*
 * Holds the result of a login as plain data: a member-code record and a login response, which
 * nests user info and then user details. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for the outer class and each nested class, so the classes carry no logic
 * and nothing ties one field to another.
 */
package com.zenmevio.atline.entity.res.sunrise;

import lombok.Data;

/**
 * 旭日登录
 */
@Data
public class ResSunriseLogin {

    /**
     * The two parts are independent, and each stays null until its setter is called, since no
     * constructor fills them.
     */
    private ResMemberCodeBean resMemberCode;
    private LoginResponseBean loginResponse;

    @Data
    public static class ResMemberCodeBean {

        private String barcode;
        /**
         * Numeric fields are primitives, so a value that is never set reads as 0 rather than null.
         */
        private int discount;
        private String membercode;
        private int memberlevel;
        private int mulrate;
        private int reward;
        private int usablepoint;
        private int validity;
        private String bound_date;
        /**
         * Typed Object, so any value can be stored, and no accessor here converts it.
         */
        private Object bound_date_str;
        private String exprie_date;
        private Object exprie_date_str;
        private int utctime;
    }

    @Data
    public static class LoginResponseBean {

        private String token;
        private UserInfoBean userInfo;
        private int registerFlg;

        @Data
        public static class UserInfoBean {

            private String userId;
            private String loginName;
            private String loginPassword;
            private String mobile;
            private String salt;
            private String email;
            private int userType;
            private int status;
            private String openId;
            private UserDetailsBean userDetails;

            @Data
            public static class UserDetailsBean {

                /**
                 * This userId is an int, while UserInfoBean.userId is a String, and nothing here
                 * keeps the two in step.
                 */
                private int userId;
                private String nickname;
                private String name;
                private int gender;
                /**
                 * The time fields use long, so values beyond the int range fit.
                 */
                private long birthday;
                private String occupation;
                private String nationality;
                private String residentCity;
                private Object personSign;
                private int registerChannle;
                private long registerTime;
                private String headImg;
                private int userLevel;
                private int usableScroe;
                private int isRealName;
                private int realNameChannel;
                private long realNameTime;
                private int consumeAmount;
                private int consumeQuantity;
                private long firstConsumeTime;
                private long lastConsumeTime;
                private String idCardNumber;
            }
        }
    }
}
