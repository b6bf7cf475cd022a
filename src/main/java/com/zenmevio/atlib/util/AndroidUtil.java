package com.zenmevio.atlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.R;

import java.util.Date;
import java.util.Map;

/**
 * 通用工具：提示、尺寸换算、页面跳转、日期和链接参数
 */
public class AndroidUtil {

    public static void toast(String msg) {
        Toast.makeText(Config.app(), msg, Toast.LENGTH_SHORT).show();
    }

    private static PackageInfo packageInfo() {
        try {
            return Config.app().getPackageManager().getPackageInfo(Config.app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVerName() {
        return packageInfo().versionName;
    }

    public static int getVerCode() {
        return packageInfo().versionCode;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Config.app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Config.app().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /**
     * Height of the window's content area (below the status bar), in px.
     */
    public static int getContentHeight(Activity activity) {
        return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
    }

    /**
     * 全屏显示（启动页、广告页）
     */
    public static void setScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void intentAct(Context context, Class<?> cls) {
        context.startActivity(intent(context, cls, null));
    }

    /**
     * Each map value travels as a string extra.
     */
    public static void intentAct(Context context, Class<?> cls, Map<String, ?> params) {
        context.startActivity(intent(context, cls, params));
    }

    public static void intentAct(Activity activity, Class<?> cls, int requestCode, Map<String, ?> params) {
        activity.startActivityForResult(intent(activity, cls, params), requestCode);
    }

    private static Intent intent(Context context, Class<?> cls, Map<String, ?> params) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return intent;
    }

    /**
     * 拨号（打开拨号盘，不直接呼出）
     */
    public static void sendPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 打开本应用的设置页（权限）
     */
    public static void goIntentAPPGpsSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /**
     * 打开系统定位设置
     */
    public static void goIntentGPSSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * True when now lies between start and end (both inclusive); false when either can't be read.
     */
    public static boolean checkDate(String start, String end) {
        try {
            Date now = new Date();
            return !now.before(DateUtil.parse(start)) && !now.after(DateUtil.parse(end));
        } catch (Exception e) {
            LogUtil.e("checkDate: " + start + " - " + end, e);
            return false;
        }
    }

    /**
     * Re-formats a date string in the given pattern; a blank or unreadable date is returned as it is.
     */
    public static String dateChange(String date, String pattern) {
        if (StrUtil.isBlank(date)) return date;
        try {
            return DateUtil.format(DateUtil.parse(date), pattern);
        } catch (Exception e) {
            LogUtil.e("dateChange: " + date, e);
            return date;
        }
    }

    /**
     * The value of a query parameter of a url ("a?x=1&y=2" with "y" gives "2"); "" when absent.
     */
    public static String getValueByName(String url, String name) {
        if (StrUtil.isBlank(url)) return "";
        for (String param : url.substring(url.indexOf("?") + 1).split("&")) {
            if (param.startsWith(name + "=")) return param.substring(name.length() + 1);
        }
        return "";
    }

    /**
     * The background the view had when this was first called for it, kept in a tag, so a recycled
     * row can get it back after a bind replaced it. Call it before the bind changes the background.
     */
    public static Drawable getFirstBackground(View view) {
        Drawable[] first = (Drawable[]) view.getTag(R.id.first_background);
        if (first == null) {
            first = new Drawable[]{view.getBackground()};
            view.setTag(R.id.first_background, first);
        }
        return first[0];
    }

    /**
     * The layout params the view had when this was first called for it, kept in a tag, so a
     * recycled row can get them back after a bind replaced them.
     */
    public static ViewGroup.LayoutParams getFirstLayoutParams(View view) {
        ViewGroup.LayoutParams first = (ViewGroup.LayoutParams) view.getTag(R.id.first_layout_params);
        if (first == null) {
            first = view.getLayoutParams();
            view.setTag(R.id.first_layout_params, first);
        }
        return first;
    }
}
