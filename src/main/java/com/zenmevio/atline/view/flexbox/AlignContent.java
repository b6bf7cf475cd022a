/*
 * Source-retained IntDef restricting an int to six align-content values, 0 through 5; lint checks
 * it at compile time and it leaves nothing at runtime.
 */
package com.zenmevio.atline.view.flexbox;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AlignContent.FLEX_START,
        AlignContent.FLEX_END,
        AlignContent.CENTER,
        AlignContent.SPACE_BETWEEN,
        AlignContent.SPACE_AROUND,
        AlignContent.STRETCH
})
@Retention(RetentionPolicy.SOURCE)

public @interface AlignContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int STRETCH = 5;
}
