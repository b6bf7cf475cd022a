package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResBankCardlistEntity {

    /**
     * Null until set, so callers must handle a missing list.
     */
    private List<CardListBean> cardList;

    @Data
    public static class CardListBean {
        //        "bankAccountType": Integer #账户类型 1 个人 2 企业
        //        "bankAccountTypeStr": String #账户名称
        //        "bankBackground": String #银行卡背景
        //        "bankIcon": String #银行卡Icon
        //        "bankName": String #银行名称
        //        "bankNo": String #银行卡号
        //        "bankNum": String #银行代码
        //        "bankRelationId": Integer #绑定Id
        //        "cardDesc": String #卡属性描述(信用卡 1111)
        //        "cardType": Integer #1储蓄卡 2信用卡
        //        "isDefault": Integer #是否默认卡 1是 0否
        //        "mobile": String #手机
        //        "serialNo": String #流水号

        private int bankAccountType;
        private String bankAccountTypeStr;
        private String bankBackground;
        private String bankIcon;
        private String bankName;
        private String bankNo;
        private String bankNum;
        private int bankRelationId;
        private String cardDesc;
        private int cardType;//1储蓄卡 2信用卡
        /**
         * Primitive int, so an unset value reads 0, which the table above counts as not default.
         */
        private int isDefault;//是否默认卡 1是 0否
        private String mobile;
        private String serialNo;
        /**
         * Not listed in the field table above.
         */
        private String signDate;

    }
}
