/*
 * Plain Lombok data holder for a paged result: three int paging fields and a list of item beans.
 * Each item carries several nested beans: structured product details, a product snapshot, and a
 * list of passenger beans. Each nested bean repeats reserveRecordsId alongside the item's own
 * reserveRecordsId. No logic lives here; all behaviour comes from the Lombok-generated accessors.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResMineFastSec {

    private int pageIndex;
    private int pageTotal;
    private int pages;
    /**
     * No initializer, so list stays null until a setter assigns it.
     */
    private List<ListBean> list;



    @Data
    public static class ListBean {

        private String code;
        private String contact;
        private String contactTel;
        private String createTime;
        private String endValidTime;
        /**
         * Holds structured product fields, unlike productSnapshotDTO, whose productDetails is a
         * single String.
         */
        private ProductDetailsBean productDetails;
        private ProductSnapshotDTOBean productSnapshotDTO;
        private int reserveRecordsId;
        private String reserveTime;
        private int status;
        private String statusName;
        private int userId;
        private List<PasgerListBean> pasgerList;
        private int userEquitiesId;
        private int equitiesId;
        private String startValidTime;
        private String equitiesDesc;
        private int equitiesType;
        /**
         * A long, while the other time fields here are Strings.
         */
        private long issueTime;
        private int source;
        private int flagType;

        @Data
        public static class ProductDetailsBean {

            private String airportName;
            private String cityName;
            private String location;
            private int productId;
            private String productName;
            private int reserveRecordsId;
            private String terminalName;

        }

        @Data
        public static class ProductSnapshotDTOBean {
            private String productDetails;
            private int productId;
            private int reserveRecordsId;

        }

        @Data
        public static class PasgerListBean {

            private String code;
            private String idNumber;
            private String mobile;
            private String passengerName;
            private int reserveRecordsId;
            private int status;

        }
    }
}
