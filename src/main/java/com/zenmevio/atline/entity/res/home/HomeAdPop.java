package com.zenmevio.atline.entity.res.home;

import lombok.Data;

@Data
public class HomeAdPop {

    /**
     * popupId : 166
     * show : true
     * title :
     * imgUrl :
     * path :
     */

    private int popupId;
    /**
     * Primitive field, so it reads false whenever it is never set.
     */
    private boolean show;
    private String title;
    private String imgUrl;
    private String path;

}
