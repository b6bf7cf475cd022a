/*
 * Plain data holder: Lombok's @Data generates getters, setters, equals, hashCode and toString for
 * every field, and the nested bean gets its own.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class CodeDetailEnrity {

    private int err_code;
    /**
     * Typed as Object rather than String, so it accepts any value assigned to it.
     */
    private Object err_msg;
    private String kind;
    private int id;
    private String state;
    private String endTime;
    private String owner;
    private String startTime;
    private String createTime;
    private String kindCname;
    private String lastReceivedTime;
    private String useTime;
    private int discount;
    private int reward;
    private int ulDays;
    private String code;
    private int couponID;
    private String safetyKey;
    private Object lastSetkeycodeTime;
    private String pwcode;
    private String issuer;
    private String giftState;
    private int minAmount;
    private int maxCount;
    private int singleMaxCount;
    private String userChannel;
    private String trackChannel;
    private UseInfoBean useInfo;
    /**
     * Uses the same UseInfoBean type as useInfo, so both carry the same six fields.
     */
    private UseInfoBean trackInfo;
    private int point;

    /**
     * Static nested class, so it can be created without an enclosing CodeDetailEnrity instance.
     */
    @Data
    public static class UseInfoBean {

        private int count;
        private int amount;
        private String billno;
        private String systemname;
        private int state_number;
        private String state_name;
    }

}
