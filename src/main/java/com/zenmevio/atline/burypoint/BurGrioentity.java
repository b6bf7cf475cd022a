package com.zenmevio.atline.burypoint;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * GrowingIO page-view variables: the page, the part of the app it belongs to (e.g. "mall") and,
 * for a category page, the category name.
 */
@Data
@NoArgsConstructor
public class BurGrioentity {

    private String pageName;
    private String pageType;
    private String pageTitle;

    public BurGrioentity(String pageName) {
        this.pageName = pageName;
    }

    public BurGrioentity(String pageName, String pageType) {
        this.pageName = pageName;
        this.pageType = pageType;
    }

    public BurGrioentity(String pageName, String pageType, String pageTitle) {
        this(pageName, pageType);
        this.pageTitle = pageTitle;
    }
}
