/*
 * Draws the image as a bitmap filling the whole view with rounded corners. onDraw turns the
 * drawable into a bitmap, scales it so it covers the view, and paints it through a BitmapShader
 * into a rounded rectangle with a fixed corner radius.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private BitmapShader mBitmapShader;
    /**
     * Corner radius in canvas pixels, used for both the x and y radius; the constructors do not
     * read it from attrs, so every instance gets 20.
     */
    private int mBorderRadius = 20;
    private Matrix mMatrix;
    private Paint mPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mMatrix = new Matrix();
        mPaint = new Paint();

        mPaint.setAntiAlias(true); //抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so ImageView's own drawing and scaleType are bypassed; with
        // no drawable the view stays blank.
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        Bitmap bitmap = drawableToBitamp(getDrawable());
        // CLAMP repeats the edge pixels if the scaled bitmap falls short of the view, which the
        // cover scale below keeps from happening.
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The larger ratio makes the bitmap cover the whole view. A 200x100 bitmap in a 100x100
        // view scales by 1.0 to 200x100, and the part outside the view is cut off.
        float scale = 1.0f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // 图片与view的宽高不匹配时，取宽高缩放比例中的较大值
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        // shader的变换矩阵，我们这里主要用于放大或者缩小
        mMatrix.setScale(scale, scale);
        // 设置变换矩阵
        mBitmapShader.setLocalMatrix(mMatrix);
        // 设置shader
        mPaint.setShader(mBitmapShader);
        // Scaling starts from the top-left corner, so any excess is cut off on the right and
        // bottom: a 50x50 bitmap in a 100x200 view scales by max(2, 4) = 4 to 200x200 and loses
        // its right 100 pixels.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, mBorderRadius, mBorderRadius, mPaint);
    }

    /**
     * A BitmapDrawable's bitmap is used as it is; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, falling back to the view size when the intrinsic
     * size is not positive, as with a ColorDrawable.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
