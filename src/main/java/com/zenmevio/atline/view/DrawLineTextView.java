/*
 * A TextView that always draws its text struck through with anti-aliasing. The one-argument
 * constructor delegates to the two-argument one, which sets the paint flags.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawLineTextView extends TextView {
    public DrawLineTextView(Context context) {
        this(context, null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint paint = getPaint();
        // setFlags replaces the paint's existing flags with just these two rather than adding to
        // them.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }
}
