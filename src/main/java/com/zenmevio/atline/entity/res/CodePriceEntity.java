/*
 * Holds a list of order vouchers; each voucher extends SimpleBannerInfo so it can be handed to an
 * XBanner as an item.
 */
package com.zenmevio.atline.entity.res;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

import lombok.Data;

@Data
public class CodePriceEntity {

    private List<OrderVoucherListBean> orderVoucherList;

    @Data
    public static class OrderVoucherListBean extends SimpleBannerInfo {
        private String endValidTime;
        private String orderNo;
        private String productName;
        private String storeName;
        private String usrlAddr;

        /**
         * Supplies no image URL; the voucher is carried only by its text fields.
         */
        @Override
        public Object getXBannerUrl() {
            return null;
        }
    }
}
