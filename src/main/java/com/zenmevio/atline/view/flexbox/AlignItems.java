/*
 * Source-only IntDef for align-items values 0 to 4; lint flags any other int passed where
 * AlignItems is declared, and nothing is enforced at runtime.
 */
package com.zenmevio.atline.view.flexbox;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AlignItems.FLEX_START,
        AlignItems.FLEX_END,
        AlignItems.CENTER,
        AlignItems.BASELINE,
        AlignItems.STRETCH
})
@Retention(RetentionPolicy.SOURCE)

public @interface AlignItems {

    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
