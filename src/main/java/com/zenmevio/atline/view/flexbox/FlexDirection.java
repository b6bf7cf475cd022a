/*
 * Source-only IntDef naming four main-axis directions, 0 to 3; lint checks arguments annotated
 * with it, and the values exist only as plain ints.
 */
package com.zenmevio.atline.view.flexbox;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FlexDirection.ROW,
        FlexDirection.ROW_REVERSE,
        FlexDirection.COLUMN,
        FlexDirection.COLUMN_REVERSE
})
@Retention(RetentionPolicy.SOURCE)

public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
