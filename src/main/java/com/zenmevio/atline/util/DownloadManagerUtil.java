package com.zenmevio.atline.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

/**
 * Downloads an update APK through the system DownloadManager; DownloadReceiver installs it when
 * it is done.
 */
public class DownloadManagerUtil {
    private static final String DOWNLOADS_PACKAGE = "com.android.providers.downloads";

    private final Activity activity;
    private final String apkUrl;
    private final DownloadManager downloadManager;

    public DownloadManagerUtil(Activity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * False when the system download manager is switched off; its settings page is then opened so
     * the user can switch it on.
     */
    public boolean checkDownloadManagerEnable() {
        try {
            int state = activity.getPackageManager().getApplicationEnabledSetting(DOWNLOADS_PACKAGE);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + DOWNLOADS_PACKAGE));
                activity.startActivity(intent);
                return false;
            }
        } catch (IllegalArgumentException e) {
            // the download provider has another package name on this device
            e.printStackTrace();
        }
        return downloadManager != null;
    }

    /**
     * Cancels the download with this id and deletes what it has written.
     */
    public void clearCurrentTask(long downloadId) {
        downloadManager.remove(downloadId);
    }

    /**
     * Starts the download into the app's own download folder and returns its id.
     */
    public long download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        return downloadManager.enqueue(request);
    }
}
