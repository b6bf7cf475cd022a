/*
 * Holds a login response: a token, the user's info and account-binding flags, with the user info
 * nesting a further details record. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for all three classes, so callers or a JSON mapper fill and read them through plain
 * accessors.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResLogin {
    private String token;
    private UserInfoBean userInfo;
    // 微信登陆之后是否已经绑定邮箱或手机
    private boolean bindSuccess;
    private String phone;
    private String hasBindAccountName;
    private String msg;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int registerFlg;

    /**
     * Static nested class, so it can be created without an enclosing ResLogin; the sample above
     * shows userDetails may arrive as null.
     */
    @Data
    public static class UserInfoBean {


        /**
         * loginName : a
         * status : 1
         * userId : uadmin
         * userType : 0
         * userDetails : null
         * loginPassword : null
         * openId : a
         */

        private String loginName;
        private int status;
        private String userId;
        private int userType;
        private String mobile;
        private String email;
        /**
         * Object field left null when no details are set, so readers must null-check it before
         * use.
         */
        private UserDetailsBean userDetails;

        private String salt;
        private String loginPassword;
        private String openId;


        @Data
        public static class UserDetailsBean {
            private String idCardNumber;

            private int registerChannle;
            private String nickname;
            private int userId;
            private int consumeQuantity;
            private String occupation;
            private int gender;
            private long birthday;
            private long firstConsumeTime;
            private int realNameChannel;
            private String nationality;
            private long registerTime;
            private long realNameTime;
            private String name;
            private int consumeAmount;
            private int usableScroe;
            private int isRealName;
            private String residentCity;
            private long lastConsumeTime;
            private int userLevel;
            private String headImg;

        }
    }
}
