// Stand-in for TagCloudView (not served by any registry here): lays the adapter's views on a turning sphere.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup implements Runnable {

    private static final int MODE_DISABLE = 0;
    private static final long FRAME_MS = 16;

    private static final int BACK_COLOR = Color.GRAY;
    private static final int FRONT_COLOR = Color.BLACK;

    private TagsAdapter adapter;
    private int autoScrollMode = MODE_DISABLE;
    private double angle;
    private float[][] points = new float[0][];

    public TagCloudView(Context context) {
        super(context);
    }

    /**
     * The attributes reach only ViewGroup, so cloud attributes set in a layout, such as the
     * auto-scroll mode, radius percent or light and dark colours, have no effect here, unlike the
     * library, which reads them.
     */
    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        reload();
    }

    /** 0 keeps the cloud still; any other mode turns it slowly. */
    public void setAutoScrollMode(int mode) {
        autoScrollMode = mode;
        removeCallbacks(this);
        if (mode != MODE_DISABLE) {
            postDelayed(this, FRAME_MS);
        }
    }

    void reload() {
        removeAllViews();
        int count = adapter.getCount();
        points = new float[count][];
        int maxPopularity = 1;
        for (int i = 0; i < count; i++) {
            maxPopularity = Math.max(maxPopularity, adapter.getPopularity(i));
        }
        for (int i = 0; i < count; i++) {
            // spread the tags evenly over a unit sphere: heights evenly spaced, longitude by the golden angle
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            double r = Math.sqrt(1 - y * y);
            double lon = i * Math.PI * (3 - Math.sqrt(5));
            float weight = Math.max(0, adapter.getPopularity(i)) / (float) maxPopularity;
            points[i] = new float[]{(float) (r * Math.cos(lon)), (float) y, (float) (r * Math.sin(lon)), weight};
            addView(adapter.getView(getContext(), i, this));
        }
        requestLayout();
    }

    /**
     * No touch handling is overridden, so unlike the library the sphere cannot be spun with a
     * finger; it turns only through run, about the vertical axis, by a fixed 0.01 radians a frame.
     */
    @Override
    public void run() {
        angle += 0.01;
        requestLayout();
        if (autoScrollMode != MODE_DISABLE && isAttachedToWindow()) {
            postDelayed(this, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScrollMode(autoScrollMode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        double cos = Math.cos(angle), sin = Math.sin(angle);
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            // turn about the vertical axis
            float x = (float) (p[0] * cos + p[2] * sin);
            float z = (float) (-p[0] * sin + p[2] * cos);
            float depth = (z + 1) / 2; // 0 = back, 1 = front
            float scale = 0.6f + 0.4f * depth;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = Math.round(cx + x * radius - w / 2f), top = Math.round(cy + p[1] * radius - h / 2f);
            child.layout(left, top, left + w, top + h);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ(depth);
            adapter.onThemeColorChanged(child, blend(p[3]), depth);
        }
    }

    private static int blend(float f) {
        return Color.rgb(
                Math.round(Color.red(BACK_COLOR) + (Color.red(FRONT_COLOR) - Color.red(BACK_COLOR)) * f),
                Math.round(Color.green(BACK_COLOR) + (Color.green(FRONT_COLOR) - Color.green(BACK_COLOR)) * f),
                Math.round(Color.blue(BACK_COLOR) + (Color.blue(FRONT_COLOR) - Color.blue(BACK_COLOR)) * f));
    }
}
