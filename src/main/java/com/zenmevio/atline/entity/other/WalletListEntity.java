/*
 * Parsed wallet-flow answer: time groups, each with its label and the transactions in it, all
 * plain Lombok beans.
 */
package com.zenmevio.atline.entity.other;

import java.util.List;

import lombok.Data;

/**
 * Wallet transactions grouped by time.
 */
@Data
public class WalletListEntity {

    private List<FlowTimeListBean> flowTimeList;

    @Data
    public static class FlowTimeListBean {
        private String timeGroup;
        private List<FlowListBean> flowList;

        @Data
        public static class FlowListBean {
            private String icon;
            private String title;
            /**
             * Time and money stay text, shown as received.
             */
            private String flowTime;
            private String money;
        }
    }
}
