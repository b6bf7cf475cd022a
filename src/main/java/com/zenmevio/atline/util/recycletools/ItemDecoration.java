/*
 * Reserves titleHeight pixels above each row that starts a group and paints a grey bar with the
 * group's title into that gap. Group membership comes only from the DecorationCallback.
 * isGroupFirst compares a row's group id with the previous row's. getItemOffsets and onDraw both
 * use that same test, so the reserved space and the drawn bars stay in step.
 */
package com.zenmevio.atline.util.recycletools;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atline.entity.other.NameBean;

import java.util.List;

/**
 * 分组标题：draws a title bar above the first row of each group. Rows of the group "-1" (past the
 * named rows, such as a footer) get none.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies group ids and titles by adapter position; a row's id must be non-null, since equals
     * is called on it.
     */
    private final DecorationCallback callback;
    private final int titleHeight;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemDecoration(List<NameBean> dataList, Activity activity, DecorationCallback callback) {
        this.callback = callback;
        titleHeight = AndroidUtil.dp2px(28);
        background.setColor(Color.parseColor("#F5F5F5"));
        text.setColor(Color.DKGRAY);
        text.setTextSize(AndroidUtil.dp2px(13));
    }

    private boolean isGroupFirst(int position) {
        // A negative position is RecyclerView.NO_POSITION, which getChildAdapterPosition returns
        // for a view that has no adapter position, such as one being removed; such rows get no
        // title.
        if (position < 0 || "-1".equals(callback.getGroupId(position))) return false;
        // Example: ids A, A, B, B give titles only at positions 0 and 2.
        return position == 0 || !callback.getGroupId(position).equals(callback.getGroupId(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = isGroupFirst(parent.getChildAdapterPosition(view)) ? titleHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupFirst(position)) continue;
            int bottom = child.getTop();
            // The bar fills the gap opened by getItemOffsets, from titleHeight above the child's
            // top down to that top, within the list's horizontal padding.
            c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            // Centres the title text vertically in the bar in the same way AZSideBarView centres
            // its letters.
            float baseline = bottom - titleHeight / 2f - (text.descent() + text.ascent()) / 2;
            c.drawText(callback.getGroupFirstLine(position), parent.getPaddingLeft() + AndroidUtil.dp2px(16), baseline, text);
        }
    }

    public interface DecorationCallback {
        String getGroupId(int position);

        String getGroupFirstLine(int position);
    }
}
