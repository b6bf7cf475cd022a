/*
 * Detects the soft keyboard opening and closing by watching where the bottom of the window's
 * visible frame moves. The static setListener builds an instance, then sets its callback. The
 * constructor registers a global layout listener on the given root view and a lifecycle observer
 * that removes it on destroy. The starting keyboard state comes from the activity's soft input
 * mode. A separate static helper hides the keyboard for an EditText.
 */
package com.zenmevio.atlib.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Description:键盘弹起监听
 *
 */

public class SoftKeyBoardListener {
    private View rootView;//activity的根视图
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private int screenBottom;//可见区域底部位置
    /**
     * Read and flipped only by the layout listener, so each open or close is reported once per
     * transition.
     */
    boolean isShow = false;//键盘打开状态

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener Listener) {
        this.onSoftKeyBoardChangeListener = Listener;
    }

    /**
     * The instance is not returned; the view tree observer and the lifecycle observer hold the
     * anonymous listeners, which reference this instance.
     */
    public static void setListener(Activity activity, View root, SoftKeyBoardListener.OnSoftKeyBoardChangeListener softKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity, root);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(softKeyBoardChangeListener);
    }

    private SoftKeyBoardListener(Activity activity, View root) {
        // The mask drops the adjust bits so only the state part is compared. When the state is
        // visible, the first layout pass records the current bottom as screenBottom and, since the
        // two are equal, takes the hide branch.
        int state = activity.getWindow().getAttributes().softInputMode
                & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        // 是否已经打开键盘
        if (state == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || state == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) {
            isShow = true;
        }
        this.rootView = root;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //rootView的bottom底部位置显示减小，键盘高度改变，软键盘弹出
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                //记录初始底部位置
                if (screenBottom == 0) {
                    screenBottom = rect.bottom;
                }
                // 键盘弹出
                if (!isShow && screenBottom > rect.bottom) {
                    isShow = true;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(screenBottom - rect.bottom);
                    }
                } else if (isShow && rect.bottom >= screenBottom) {
                    // 键盘收起
                    isShow = false;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide();
                    }
                }
            }
        };
        //监听布局改变监听rootView根视图变化
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        addLifeObServer(activity);
    }

    /**
     * 监听生命周期释放对象，否则activity释放失败
     */
    public void addLifeObServer(Activity activity) {
        // An activity that is not a LifecycleOwner gets no observer, so the layout listener stays
        // attached to the root view.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Other lifecycle events are ignored, and removal goes through the root view's
                    // current tree observer.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (rootView != null) {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                        }
                    }
                }
            });
        }
    }

    /**
     * The EditText must be attached to a window to supply a token; after this call it stays
     * unfocusable until the caller restores focusability.
     */
    public static void closeKeybord(EditText mEditText, Context context) {

        // 得到InputMethodManager的实例

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 隐藏软键盘

        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);


        // 将输入框设置为不可获取焦点，避免再次弹出输入法


        mEditText.setFocusable(false);

    }


    /**
     * keyBoardShow receives the keyboard height in pixels, computed as the baseline bottom minus
     * the current visible bottom.
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide();
    }

}
