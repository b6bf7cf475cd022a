/*
 * Holds two named groups of payment options, each a group name plus a list of PayListEntity rows.
 * Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class PayEntity {

    private DefaultPayTypeBean defaultPayType;
    private CashPayTypeBean cashPayType;


    @Data
    public static class CashPayTypeBean {

        private String groupName;
        private List<PayListEntity> payTypeList;

    }

    /**
     * Same shape as CashPayTypeBean but a separate type, so the two cannot be swapped.
     */
    @Data
    public static class DefaultPayTypeBean {

        private String groupName;
        private List<PayListEntity> payTypeList;

    }
}
