/*
 * Holds one popup banner from a response; every field, id and times included, is a String, and
 * Lombok's @Data generates the accessors.
 */
package com.zenmevio.atline.entity.res.home;

import lombok.Data;

@Data
public class PopupBannerEntity {

    /**
     * id : 1
     * title : 远东册封天皇弹窗1
     * imgUrl : /group1/M00/00/11/CmScdl7CFp6AfLchAAA9W4pYj1s546.png
     * startTime :
     * endTime :
     * jumpUrl :
     */
    private String id;
    private String title;
    private String imgUrl;
    private String startTime;
    private String endTime;
    private String jumpUrl;
}
