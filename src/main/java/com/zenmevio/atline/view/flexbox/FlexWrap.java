/*
 * Source-only IntDef for the three wrap modes, 0 to 2, checked by lint only.
 */
package com.zenmevio.atline.view.flexbox;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FlexWrap.NOWRAP,
        FlexWrap.WRAP,
        FlexWrap.WRAP_REVERSE
})
@Retention(RetentionPolicy.SOURCE)

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
