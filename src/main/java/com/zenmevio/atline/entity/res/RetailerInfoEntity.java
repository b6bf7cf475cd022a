/*
 * Holds a nested response model: the outer object carries a flag, a URL string and two nested
 * beans, and one of those beans nests a third bean of profile fields. Lombok generates accessors,
 * equals, hashCode and toString at every level, so these classes hold data with no logic of their
 * own.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
public class RetailerInfoEntity {

    /**
     * Lombok strips the "is" prefix for a primitive boolean, so the accessors are isAlreadyApply()
     * and setAlreadyApply(), not getIsAlreadyApply().
     */
    private boolean isAlreadyApply;
    private RetailerInfoBean retailerInfo;
    private UserInfoBean userInfo;
    private String myRetailerCodeUrl;

    /**
     * Being static, this class can be built without an outer RetailerInfoEntity instance.
     */
    @NoArgsConstructor
    @Data
    @ToString
    public static class RetailerInfoBean {

        private long confirmTime;
        private String retailerCode;
        private long retailerId;
        private long status;
        private long userId;
    }

    @NoArgsConstructor
    @Data
    @ToString
    public static class UserInfoBean {

        private String email;
        private String loginName;
        private String loginPassword;
        private String mobile;
        private String openId;
        private String salt;
        private long status;
        /**
         * This field is null until set, and the generated toString and equals descend into it.
         */
        private UserDetailsBean userDetails;
        private long userId;
        private long userType;

        @NoArgsConstructor
        @Data
        @ToString
        public static class UserDetailsBean {

            private String birthday;
            private long consumeAmount;
            private long consumeQuantity;
            private String firstConsumeTime;
            private long gender;
            private String headImg;
            private String idCardNumber;
            private String idCardNumberCiphertext;
            /**
             * As with isAlreadyApply, Lombok names the setter setBindWX().
             */
            private boolean isBindWX;
            private long isRealName;
            private String lastConsumeTime;
            private String name;
            private String nationality;
            private String nickname;
            private String occupation;
            private String personSign;
            private long realNameChannel;
            private String realNameTime;
            private long registerChannle;
            private String registerTime;
            private String residentCity;
            private long usableScroe;
            private long userId;
            private long userLevel;
        }
    }
}
