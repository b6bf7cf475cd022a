// Stand-in for TagCloudView (not served by any registry here): the adapter that gives the cloud its tag views.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    private TagCloudView cloud;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** Higher popularity draws a tag nearer the front colour. */
    public abstract int getPopularity(int position);

    /** Called as a tag turns: its colour between the cloud's back and front colours, and its alpha by depth. */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);

    /** Rebuilds the cloud's views from the adapter. */
    public final void notifyDataSetChange() {
        if (cloud != null) {
            cloud.reload();
        }
    }

    void attach(TagCloudView cloud) {
        this.cloud = cloud;
    }
}
