/*
 * Feeds a list of strings to a tag-cloud view, building one centered TextView per string and
 * applying the alpha the cloud computes for each tag as it moves. Count, item and view all index
 * the same list.
 */
package com.zenmevio.atline.page.other.ada;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

/**
 * 文字标签云：one plain text per tag, fading with its depth in the cloud.
 */
public class TextTagsAdapter extends TagsAdapter {
    private final List<String> tags;

    public TextTagsAdapter(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tags.get(position));
        return textView;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // The popularity is simply the index, so tag 0 ranks lowest and the last tag ranks
        // highest.
        return position;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
        // The alpha the cloud computes for this tag's position is set straight on its view.
        view.setAlpha(alpha);
    }
}
