// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: the base of a refresh header view.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {
    /** A header that shows wrappedView. */
    protected InternalAbstract(View wrappedView) {
        super(wrappedView.getContext());
        if (wrappedView.getParent() == null) {
            addView(wrappedView);
        }
    }

    /** A header that shows wrappedView; wrappedInternal is the header it came from (nothing is passed on to it here). */
    protected InternalAbstract(View wrappedView, RefreshInternal wrappedInternal) {
        this(wrappedView);
    }

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
