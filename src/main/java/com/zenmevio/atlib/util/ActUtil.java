package com.zenmevio.atlib.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理。Activities are added as they start (BaseAct.init) and cleared as they are
 * destroyed, so the last one added is the top activity.
 */
public class ActUtil {
    private static final ActUtil INSTANCE = new ActUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static ActUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * Forgets the activity without finishing it.
     */
    public void clearAct(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void killTopActivity() {
        killActivity(getTopActivity());
    }

    public void killActivity(Context context) {
        if (context instanceof Activity) {
            activities.remove(context);
            ((Activity) context).finish();
        }
    }

    /**
     * Finishes every started activity of this class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) killActivity(activity);
        }
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 退出应用：关闭全部页面
     */
    public void AppExit(Activity activity) {
        killAllActivity();
        if (activity != null) activity.finish();
    }
}
