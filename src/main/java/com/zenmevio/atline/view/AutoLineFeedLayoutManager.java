package com.zenmevio.atline.view;

import android.app.Activity;

import com.zenmevio.atline.view.flexbox.FlexDirection;
import com.zenmevio.atline.view.flexbox.FlexWrap;
import com.zenmevio.atline.view.flexbox.FlexboxLayoutManager;

/**
 * 自动换行的标签布局：items fill a row from the left and wrap onto the next one.
 */
public class AutoLineFeedLayoutManager extends FlexboxLayoutManager {

    /**
     * @param autoMeasure the list takes the height of its rows (always so for this layout)
     */
    public AutoLineFeedLayoutManager(Activity activity, boolean autoMeasure) {
        super(activity);
        setFlexDirection(FlexDirection.ROW);
        setFlexWrap(FlexWrap.WRAP);
    }
}
