/*
 * Gives a TextView a GradientDrawable background of its own. The two setters change its fill
 * colour and corner radius later.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenmevio.atlib.util.AndroidUtil;

/**
 * 带圆角背景色的标签文字
 */
public class WithBackgroundTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public WithBackgroundTextView(Context context) {
        this(context, null);
    }

    public WithBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setWithBackgroundColor(int color) {
        // The drawable is already the view's background, so a new colour shows without calling
        // setBackground again.
        background.setColor(color);
    }

    /**
     * Corner radius in dp.
     */
    public void setWithRadius(int radiusDp) {
        // The dp value is converted to pixels with dp2px before the drawable takes it.
        background.setCornerRadius(AndroidUtil.dp2px(radiusDp));
    }
}
