package com.zenmevio.atlib.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class BarUtil {

    /**
     * Status bar height in dp, as the web pages and the AR scene expect it; 0 when unknown.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id <= 0) return 0;
        return AndroidUtil.px2dp(activity.getResources().getDimensionPixelSize(id));
    }

    /**
     * Content is laid out under a transparent status bar; darkText asks for dark status bar icons.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Sets the status bar colour from a colour string such as "#FFFFFF"; false when it can't be
     * parsed.
     */
    public static boolean setStatusBarColor(Activity activity, String color) {
        try {
            activity.getWindow().setStatusBarColor(Color.parseColor(color));
            return true;
        } catch (Exception e) {
            LogUtil.e("setStatusBarColor: " + color, e);
            return false;
        }
    }
}
