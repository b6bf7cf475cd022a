package com.zenmevio.atline.view.flexbox;

import android.content.Context;

/**
 * Flexbox layout for a RecyclerView (Google's flexbox library); setFlexDirection and setFlexWrap
 * take the values of FlexDirection and FlexWrap beside it.
 */
public class FlexboxLayoutManager extends com.google.android.flexbox.FlexboxLayoutManager {

    public FlexboxLayoutManager(Context context) {
        super(context);
    }
}
