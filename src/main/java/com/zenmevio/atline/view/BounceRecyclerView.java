/*
 * Sets overscroll mode to always in both constructors, so the edge glow shows at either end even
 * when the content is short enough not to scroll.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向菜单列表：a RecyclerView that shows the overscroll glow at both ends.
 */
public class BounceRecyclerView extends RecyclerView {

    public BounceRecyclerView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public BounceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
