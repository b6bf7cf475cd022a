/*
 * Feeds a tag cloud a fixed set of twenty identical views inflated from the vector tag layout.
 * Their popularity cycles by position, and each view's image is tinted with the cloud's theme
 * color whenever the cloud reports a color change.
 */
package com.zenmevio.atline.page.other.ada;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmevio.atline.R;
import com.moxun.tagcloudlib.view.TagsAdapter;

public class VectorTagsAdapter extends TagsAdapter {


    @Override
    public int getCount() {
        return 20;
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.tag_item_vector, parent, false);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // Position 7 gives popularity 2; the values repeat every five positions, so the twenty
        // tags hold four of each level from 0 to 4.
        int temp = position % 5;
        Log.e("", "Popularity" + temp);
        return temp;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
        ImageView imageView = (ImageView) view.findViewById(R.id.vector_img);
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        // A view without a vector_img child is left untinted; otherwise SRC_ATOP keeps the image's
        // shape but paints its visible pixels in the theme color.
        if (imageView == null) {
            return;
        }
        imageView.getDrawable().setColorFilter(porterDuffColorFilter);
    }

}
