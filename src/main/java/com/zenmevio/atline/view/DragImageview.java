/*
 * An ImageView the user can drag inside its parent that snaps to the left or right edge when
 * released. onTouchEvent records the raw screen position and parent size on DOWN. On MOVE it
 * shifts the view by the finger's delta, clamped to the parent. On UP it animates to the nearer
 * side and saves that side to preferences. isNotDrag decides whether a gesture counts as a plain
 * click, so taps on a view resting at an edge still reach normal ImageView handling.
 */
package com.zenmevio.atline.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;

public class DragImageview extends ImageView {
    /**
     * Last raw screen position seen, used to compute each move's delta.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Set during MOVE and reset on DOWN, so it describes the current gesture only.
     */
    private boolean isDrag = false;
    /**
     * Captured at DOWN; while either is zero, MOVE does not reposition the view.
     */
    private int parentHeight = 0;
    private int parentWidth = 0;


    public DragImageview(Context context) {
        super(context);
    }

    public DragImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取当前坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.e("onTouchEvent0");
                setPressed(true);
                isDrag = false;
                // Stops a scrolling parent from taking over the gesture while the view is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight > 0 && parentWidth != 0) {
                    isDrag = true;
                    // 移动中动态设置位置
                    int deltaX = x - lastX;
                    int deltaY = y - lastY;
                    // A zero distance means no real motion, so the event leaves isDrag false and
                    // the view unmoved.
                    int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    if (distance == 0) {
                        isDrag = false;
                    } else {
                        float tranX = getX() + deltaX;
                        float tranY = getY() + deltaY;

                        // The position is clamped to the parent; for example, with a 1080 px
                        // parent and a 150 px view, tranX stays within 0 to 930.
                        if (tranX < 0) {
                            tranX = 0;
                        } else if (tranX > parentWidth - getWidth()) {
                            tranX = parentWidth - getWidth();
                        }

                        if (tranY < 0) {
                            tranY = 0;
                        } else if ((tranY + getHeight()) > parentHeight) {
                            tranY = parentHeight - getHeight();
                        }

                        setX(tranX);
                        setY(tranY);
                        lastX = x;
                        lastY = y;
                        LogUtil.i("aaisDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                    }
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.e("onTouchEvent1");
                if (!isNotDrag()) {
                    setPressed(false);

                    // The side is chosen by the finger's raw x against half the parent width; for
                    // example, x = 700 on a 1080 px parent snaps right. "1" is stored for right
                    // and "2" for left.
                    if (x >= parentWidth / 2) {
                        //靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                        SpUtil.put("shop_avtivity_right", "1");
                    } else {
                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                        SpUtil.put("shop_avtivity_right", "2");
                    }
                }
                break;
            default:
                break;
        }
        // The event is consumed while dragging or when the view rests away from an edge; otherwise
        // the default ImageView handling runs, which delivers clicks.
        return !isNotDrag() || super.onTouchEvent(event);
    }

    //判断是否不是拖动，是则为点击事件
    private boolean isNotDrag() {
        // This returns true only when no move happened and the view sits exactly at the left edge
        // (x 0) or the right edge (x parentWidth - getWidth()).
        if (isDrag || (getX() != 0 && getX() != parentWidth - getWidth())) {
            return false;
        } else {
            return true;
        }
    }
}
