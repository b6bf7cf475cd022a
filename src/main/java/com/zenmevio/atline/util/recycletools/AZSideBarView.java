/*
 * Vertical letter index bar. setFilteData swaps in the letter list and asks for a new measure and
 * a redraw. onMeasure asks for one font spacing of height per letter plus padding, and onDraw
 * splits whatever height the view gets evenly into one slot per letter. onTouchEvent maps the
 * finger's y to a slot, highlights it through the shared chosen index and reports the letter only
 * when the slot changes. Lifting the finger or cancelling clears the highlight.
 */
package com.zenmevio.atline.util.recycletools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenmevio.atlib.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A-Z 索引条：draws its letters top to bottom; touching or sliding over one reports it.
 */
public class AZSideBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private OnLetterChangeListener listener;
    /**
     * Index of the highlighted letter, where -1 means none; a touch sets it back to -1 when it
     * ends, so the next touch reports its first letter again.
     */
    private int chosen = -1;

    public AZSideBarView(Context context) {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(AndroidUtil.dp2px(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setFilteData(List<String> letters) {
        this.letters = letters;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 26 letters at a font spacing of 15 px ask for 390 px plus padding; resolveSize
        // caps this under an AT_MOST limit or takes an EXACTLY size as given.
        int wanted = (int) (letters.size() * paint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                resolveSize(wanted, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    private float letterHeight() {
        // An empty list gives 0 rather than dividing by zero; onTouchEvent returns before calling
        // this when the list is empty.
        return letters.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = letterHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            // descent plus ascent is negative, so subtracting half of it moves the baseline down
            // by half the text height, which centres the glyph in its slot.
            float y = getPaddingTop() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        int index = (int) ((event.getY() - getPaddingTop()) / letterHeight());
        // A touch above or below the letters is clamped to the first or last one; for example, y
        // inside the bottom padding gives size or more and becomes size - 1.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (index != chosen) {
            chosen = index;
            // Moving within one slot fires nothing; only entering a different slot calls the
            // listener.
            if (listener != null) listener.onLetterChange(letters.get(index));
        }
        invalidate();
        return true;
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
