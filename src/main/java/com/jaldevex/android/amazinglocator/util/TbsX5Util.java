/*
 * Prepares the X5 web core from the QbSdk library: init reports success at once when the core can
 * already load, otherwise it installs a download and install listener and starts environment
 * initialization. If initialization fails, it starts a core download when the SDK says one is
 * needed. On that download path this class does not call the callback itself, so it may fire once
 * or not at all.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

public class TbsX5Util {
    private static boolean hasLoadX5(Context context) {
        return QbSdk.canLoadX5(context);
    }

    private static void initX5Environment(Context context, InitCallback callback) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d("mytag", "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean success) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败。
                Log.d("mytag", "onViewInitFinished=" + success);
                if (success) {
                    callback.onFinish(true, "");
                } else {
                    //x5内核加载失败，尝试下载内核
                    Log.d("mytag", "onViewInitFinished=false, try to download");
                    // When a download is needed, or already running, the callback is left
                    // unanswered here and the caller keeps waiting.
                    if (TbsDownloader.needDownload(context, TbsDownloader.DOWNLOAD_OVERSEA_TBS)) {
                        if (!TbsDownloader.isDownloading()) {
                            TbsDownloader.startDownload(context);
                        }
                    } else {
                        Log.d("mytag", "failed to download x5");
                        callback.onFinish(false, "failed to download x5, please retry");
                    }
                }
            }
        });
    }

    public static void init(Context context, InitCallback callback) {
        // Set before the load check so initialization runs as a first-time init.
        QbSdk.setNeedInitX5FirstTime(true);
        if (hasLoadX5(context)) {
            callback.onFinish(true, "");
        } else {
            //x5内核需要下载, 监听x5内核下载的进度
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    //下载完成监听
                    Log.d("mytag", "onDownloadFinish");
                }

                @Override
                public void onInstallFinish(int i) {
                    //安装完成监听
                    //x5内核需要下载且下载完成后，然后安装也完成后，会回调到这里。
                    if (i == 200) {
                        Log.d("mytag", "install x5 success, wait init core callback");
                    }
                }

                @Override
                public void onDownloadProgress(int i) {
                    //下载进度监听
                }
            });

            initX5Environment(context, callback);
        }
    }

    /**
     * error is empty on success and a message on failure.
     */
    public interface InitCallback {
        void onFinish(boolean success, String error);
    }
}
