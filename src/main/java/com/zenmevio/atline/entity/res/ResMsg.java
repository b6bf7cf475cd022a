/*
 * Plain data holder for a paged list of message records, each with title, content, send status and
 * a nested push-settings object; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class ResMsg {

    private int pageIndex;
    private int pageTotal;
    private int pages;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String createTime;
        private String msgContent;
        private int msgInfoId;
        private MsgPushCustomReqDTOBean msgPushCustomReqDTO;
        private String msgTitle;
        private int sendStatus;
        private String toUrl;
        private String mark;

        @Data
        public static class MsgPushCustomReqDTOBean {

            private ParamBean param;
            private int type;
            private String url;

            /**
             * ParamBean declares no fields, so an instance carries no values.
             */
            @Data
            public static class ParamBean {
            }
        }
    }
}
