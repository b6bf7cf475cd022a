/*
 * Source-only IntDef for a child's align-self value, where AUTO is -1 and the other constants
 * reuse the AlignItems values, so the two can be compared directly.
 */
package com.zenmevio.atline.view.flexbox;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        AlignSelf.AUTO,
        AlignSelf.FLEX_START,
        AlignSelf.FLEX_END,
        AlignSelf.CENTER,
        AlignSelf.BASELINE,
        AlignSelf.STRETCH
})
@Retention(RetentionPolicy.SOURCE)

public @interface AlignSelf {
    // Negative, so it never collides with any AlignItems value.
    int AUTO = -1;

    int FLEX_START = AlignItems.FLEX_START;

    int FLEX_END = AlignItems.FLEX_END;

    int CENTER = AlignItems.CENTER;

    int BASELINE = AlignItems.BASELINE;

    int STRETCH = AlignItems.STRETCH;
}
