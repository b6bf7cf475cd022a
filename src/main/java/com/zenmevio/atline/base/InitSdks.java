/*
 * Starts the third-party SDKs the app uses: GrowingIO tracking, JPush, the indoor-location SDK's
 * context, Umeng statistics and Baidu Map. The methods keep no state of their own. Their only
 * shared input is the stored privacy flag that agreed() reads, which gates JPush and Umeng, so
 * calling those again later starts them only once the flag is set.
 */
package com.zenmevio.atline.base;

import android.app.Application;
import android.content.Context;

import cn.hutool.core.util.StrUtil;

import com.baidu.mapapi.SDKInitializer;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jaldevex.android.amazinglocator.util.ApplicationUtil;
import com.umeng.commonsdk.UMConfigure;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.BuildConfig;

import cn.jpush.android.api.JPushInterface;

/**
 * 第三方SDK初始化。App启动时调用，用户同意隐私政策后NewHomeTabAct再调用一次；
 * 极光推送和友盟只在同意后启动（与BaseAct相同的判断）
 */
public class InitSdks {

    /**
     * True once "privacy_first_show" holds any non-blank text; an unset key falls back to the
     * blank default, which counts as not agreed.
     */
    private static boolean agreed() {
        return !StrUtil.isBlank(SpUtil.get("privacy_first_show", ""));
    }

    /**
     * GrowingIO埋点
     */
    public static void initGrio(Application application) {
        // The channel is the build flavor, so each flavor's data is reported under its own
        // channel.
        GrowingIO.startWithConfiguration(application, new Configuration().setChannel(BuildConfig.FLAVOR));
    }

    /**
     * 极光推送
     */
    public static void jPushInit(Context context) {
        // Before consent this returns without starting push, and a later call after consent does
        // the init.
        if (!agreed()) {
            return;
        }
        JPushInterface.init(context);
    }

    /**
     * 室内定位SDK：保存应用上下文（其文件、WiFi工具用到）
     */
    public static void initJaldevex(Application application) {
        ApplicationUtil.setContext(application);
    }

    /**
     * 友盟统计，appkey和渠道取自AndroidManifest的UMENG_APPKEY、UMENG_CHANNEL
     */
    public static void umInit(Context context) {
        if (!agreed()) {
            return;
        }
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 百度地图/定位SDK
     */
    public static void initBaidu(Context context) {
        SDKInitializer.initialize(context);
    }

    /**
     * 阿里Sophix热修复：本构建不带热修复，不做任何事
     */
    public static void getSophix(Application application) {
    }
}
