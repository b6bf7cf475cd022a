/*
 * Sets up the process at launch. It publishes itself through static fields, initializes MMKV and
 * Config, writes the default environment, and then starts third-party SDKs through InitSdks.
 * initEnvir runs before the SDK calls, so a stored "environment" exists before anything builds
 * URLs through Api. On API 28 and above, secondary processes get their own WebView data directory
 * suffix. All start-up steps share one try block, so an exception in any step skips the steps
 * after it, but launch goes on.
 */
package com.zenmevio.atline.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import cn.hutool.core.util.StrUtil;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.compat.Cockroach;
import com.zenmevio.atlib.util.compat.ExceptionHandler;
import com.zenmevio.atline.entity.res.ResEnvir;
import com.zenmevio.atline.page.rnmode.general.GeneralPackage;
import com.tencent.mmkv.MMKV;

public class App extends MultiDexApplication {
    public static GeneralPackage generalPackage;
    public static ReactInstanceManagerBuilder builder;
    private String TAG = App.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The static context is assigned first so that later steps and other classes can reach
            // it through App.
            ApplicationContext = this.getApplicationContext();
            mApplication = this;
            MMKV.initialize(this);
            Config.init(this);
            // This must run before any Api URL builder is called, because those parse the stored
            // "environment" value.
            initEnvir();
            InitSdks.initGrio(this);
            //Android P 多进程时为 WebView 设置数据目录后缀
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                webviewSetPath(this);
            }

            //初始化极光推送
            InitSdks.jPushInit(getApplicationContext());
            InitSdks.initJaldevex(this);
            //初始化友盟
            InitSdks.umInit(getApplicationContext());
            //初始化百度统计
            InitSdks.initBaidu(getApplicationContext());
            InitSdks.getSophix(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLeak() {
        boolean isDebug = Config.IS_DEBUG;
    }

    //安装崩溃拦截
    private void installCock() {

        // The previous default handler is captured before Cockroach.install, so onMayBeBlackScreen
        // can still hand the crash to it.
        final Thread.UncaughtExceptionHandler sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler();

        Cockroach.install(this, new ExceptionHandler() {

            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                //catch exception but not handle.

            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            protected void onEnterSafeMode() {
            }

            @Override
            protected void onMayBeBlackScreen(Throwable e) {
                Thread thread = Looper.getMainLooper().getThread();
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e);
                //黑屏时交给系统处理，直接杀死app
                sysExcepHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }
        });
    }


    /**
     * 兼容Android P 非主进程的 WebView 数据目录
     */
    public void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            String packageName = getApplicationContext().getPackageName();
            // The main process is named after the package, so only secondary processes get a
            // suffix. Android P forbids processes from sharing one WebView data directory. For
            // example, a process named "<package>:push" gets that full name as its suffix.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    //获取当前进程名
    public String getProcessName(Context context) {
        // Returns null when context is null or when no running process matches this pid.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes linearly for the entry whose pid equals this process's pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    public static long id = 0;


    public static Application mApplication;
    public static Context ApplicationContext;

    private void initEnvir() {
        // Release builds overwrite the stored environment with index 3 on every launch. Any
        // selection saved earlier through Api.setEnvironment is replaced at the next start.
        if (!Config.IS_DEBUG) {
            ResEnvir resEnvir = new ResEnvir();
            resEnvir.setName(Api.envirNames[3]);
            resEnvir.setValue(Api.envirValues[3]);
            resEnvir.setApiUrl(Api.apiUrls[3]);
            resEnvir.setWebUrl(Api.webUrls[3]);
            resEnvir.setHotelUrl(Api.hotelUrls[3]);
            resEnvir.setTransferUrl(Api.transferUrls[3]);
            resEnvir.setFlightUrl(Api.flightUrls[3]);
            resEnvir.setRnEnv(Api.rnEnvirValues[3]);
            resEnvir.setH5AppUrl(Api.h5app[3]);
            resEnvir.setChecked(true);
            SpUtil.put("environment", JsonUtil.toJson(resEnvir));
        }

        // Debug builds write index 1 only when nothing is stored yet, so a tester's saved choice
        // survives restarts.
        if (Config.IS_DEBUG && StrUtil.isBlank(SpUtil.get("environment"))) {

            ResEnvir resEnvir = new ResEnvir();
            resEnvir.setName(Api.envirNames[1]);
            resEnvir.setValue(Api.envirValues[1]);
            resEnvir.setApiUrl(Api.apiUrls[1]);
            resEnvir.setWebUrl(Api.webUrls[1]);
            resEnvir.setHotelUrl(Api.hotelUrls[1]);
            resEnvir.setTransferUrl(Api.transferUrls[1]);
            resEnvir.setFlightUrl(Api.flightUrls[1]);
            resEnvir.setRnEnv(Api.rnEnvirValues[1]);
            resEnvir.setH5AppUrl(Api.h5app[1]);
            resEnvir.setChecked(true);
            SpUtil.put("environment", JsonUtil.toJson(resEnvir));
        }
    }
}
