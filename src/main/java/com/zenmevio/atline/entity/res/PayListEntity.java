/*
 * Describes one payment option row: display text, links, a selection flag and mini-program
 * targets. Lombok generates its accessors.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class PayListEntity {

    /**
     * isSelect: 是否选择
     */
    private String icon;
    private int payType;
    private String payTypeName;
    private String activityName;
    private String activityUrl;
    private String operationUrl;
    private String operationText;
    /**
     * Lombok strips the "is" prefix from a boolean field, so the accessors are isSelect() and
     * setSelect(...), not getIsSelect().
     */
    private boolean isSelect;
    /**
     * minAppPath : 路径
     * minAppId : appID
     */
    private String minAppPath;
    private String minAppId;

    /*
    小程序类型  0:微信小程序,1:支付宝小程序
     */
    private int miniProgramType;
    private int crossPayIsp;
    private String aliMinAppPath;
    private int payTypeGroup;

}
