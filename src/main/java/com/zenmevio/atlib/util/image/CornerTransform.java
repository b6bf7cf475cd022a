/*
 * Glide transformation that center-crops the image and paints it through a BitmapShader as a
 * rounded rectangle. It then repaints excepted corners as plain squares. The disk key, equals and
 * hashCode are all built from the runtime class, the radius and the four flags, so Glide caches
 * identical settings once.
 */
package com.zenmevio.atlib.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：crops the image to the target size and rounds its corners, except those set by
 * setExceptCorner.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    /**
     * These flags feed the cache key and equals, so don't change them after the transform has been
     * handed to Glide.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * The corners passed as true keep square edges.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // pool.get returns a cleared bitmap, so the area outside the rounded corners stays
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the source one to one from the origin, so any shape drawn with this
        // paint copies the source pixels at the same place.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float w = source.getWidth(), h = source.getHeight();
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // paint the excepted corners square again
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // With w=200, h=100 and radius=20, this fills (180,0)-(200,20) with the source pixels
        // again, covering the rounded edge there.
        if (exceptRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (exceptRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 20 with only the right-top flag set gives
        // "…CornerTransform20.0falsetruefalsefalse"; because getClass is used, a subclass gets a
        // different key.
        String key = getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
        messageDigest.update(key.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // An exact class match is required, which keeps equals consistent with the class name used
        // in the keys.
        if (!(o instanceof CornerTransform) || o.getClass() != getClass()) return false;
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // This is the same string as the disk key, so equal transforms also have equal hashes.
        return (getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).hashCode();
    }
}
