/*
 * Holds one page of a user's equities entries together with its paging counters, as a Lombok @Data
 * object.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResUserEqu {
    private int pages;
    private int pageTotal;
    private int pageIndex;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private int userEquitiesId;
        private int equitiesId;
        /**
         * The validity bounds are held as strings, while issueTime is a long.
         */
        private String startValidTime;
        private String equitiesDesc;
        private int equitiesType;
        private long issueTime;
        private int source;
        private int userId;
        private String endValidTime;
        private int status;
    }
}
