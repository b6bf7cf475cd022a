package com.zenmevio.atline.entity.res.home;

import lombok.Data;

@Data
public class NewUserPagEntity {

    /**
     * img : string
     * jumpUrl : string
     */

    private String img;
    /**
     * Null when never set, since neither field has a default.
     */
    private String jumpUrl;
}
