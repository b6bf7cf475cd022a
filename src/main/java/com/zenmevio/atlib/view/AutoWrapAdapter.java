package com.zenmevio.atlib.view;

import android.content.Context;
import android.view.View;

/**
 * Adapter of a wrapping row of views: the host asks for the count, creates each view once and
 * binds it.
 */
public abstract class AutoWrapAdapter<T> {

    public abstract int getItemCount();

    public abstract View createView(Context context, int position);

    public abstract void onBindView(View targetView, int position);
}
