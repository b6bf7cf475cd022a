/*
 * Request data for a share action. It holds page text and image fields, a share flag, a user id
 * and a nested list of key, type and value parameter entries. Lombok's @Data supplies the
 * accessors and value-based equals for both classes.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

@Data
public class ReqShareEntity {

    /**
     * ubtParams :
     * sharePageCategory :
     * sharePageImage :
     * sharePageType :
     * paramsReqList : [{"objectKey":"","objectType":"","objectValue":""}]
     * userId : 0
     * shareFlag : 0
     * hideweixincicle : true
     * shareVersion :
     * sharePage :
     * shareWebPage :
     * sharePageTitle :
     * sharePageSubTitle :
     * sharePageClientKey :
     */

    private String ubtParams;
    private String sharePageCategory;
    private String sharePageImage;
    private String sharePageType;
    /**
     * This list stays null until it is set; nothing here creates an empty list.
     */
    private List<ParamsReqListBean> paramsReqList;
    /**
     * The primitive fields userId, shareFlag and hideweixincicle cannot be null, so when left
     * unset they read as 0, 0 and false.
     */
    private long userId;
    private int shareFlag;
    private boolean hideweixincicle;
    /**
     * This is the only String field given a starting value, so it reads as an empty string rather
     * than null when never set.
     */
    private String shareVersion = "";
    private String sharePage;
    private String shareWebPage;
    private String sharePageTitle;
    private String sharePageSubTitle;
    private String sharePageClientKey;

    @Data
    public static class ParamsReqListBean {
        /**
         * objectKey :
         * objectType :
         * objectValue :
         */

        private String objectKey;
        private String objectType;
        private String objectValue;
    }

}
