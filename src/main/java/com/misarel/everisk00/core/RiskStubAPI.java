/*
 * Static entry points whose methods mostly pass their arguments to JniLib1653468037 along with a
 * distinct integer constant for each operation. The result goes through cL when a value is cast
 * and returned, cV when nothing is returned, and cZ for a boolean. A few methods instead read JSON
 * from helper classes or hand URLs to x. loadOldUdid gets a device identifier from loadUdid, which
 * loads it once and caches it in p.a. It then copies an encoded form of that identifier into
 * shared preferences and into ".d01" files on external storage.
 */
package com.misarel.everisk00.core;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.misarel.andJni.JniLib1653468037;
import com.coralline.sea0100.b0;
import com.coralline.sea0100.l;
import com.coralline.sea0100.p;
import com.coralline.sea0100.r;
import com.coralline.sea0100.v;
import com.coralline.sea0100.w;
import com.coralline.sea0100.x;
import com.coralline.sea0100.z;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RiskStubAPI {


    /**
     * Keys of the configuration map taken by the Map overloads of initMisarelEverisk and
     * initOfflineMisarelEverisk.
     */
    public enum Param {
        CONTEXT, //应用上下文环境
        KEY, //密钥
        START_DELAY, //采集上报启动延迟时间
    }

    /**
     * Synchronized on the class, like sendUploadMessage, setLoginInfo, addActivityToMonitor and
     * every addExtraUser* overload, so none of these calls run at the same time as one another.
     */
    public static synchronized String sendDownloadMessage(String paramString1, String paramString2) {
        return (String) JniLib1653468037.cL(paramString1, paramString2, 14);
    }

    public static synchronized String sendUploadMessage(String paramString1, String paramString2) {
        return (String) JniLib1653468037.cL(paramString1, paramString2, 15);
    }

    public static void setCustomEpData(String paramString) {
        JniLib1653468037.cV(paramString, 16);
    }

    public static void setCustomStepInfo(String paramString1, String paramString2, int paramInt) {
        JniLib1653468037.cV(paramString1, paramString2, paramInt, 17);
    }

    public static boolean setDialogTitle(String paramString) {
        return JniLib1653468037.cZ(paramString, 18);
    }

    public static String getEveriskUdid() {
        return (String) JniLib1653468037.cL(7);
    }

    public static synchronized boolean setLoginInfo(String paramString) {
        return JniLib1653468037.cZ(paramString, 21);
    }

    public static synchronized boolean addActivityToMonitor(Activity activity) {
        return JniLib1653468037.cZ(activity, 1);
    }

    public static JSONObject getEnvInfo() {
        return v.c.a();
    }

    public static JSONObject getRiskInfo() {
        return w.d.a();
    }

    public static JSONObject checkerInitialStatus() {
        return r.a().a;
    }



    public static boolean addEveriskUrl(String reportUrl, int type) {
        // The result is true whenever x.a returns without throwing, so it carries no information
        // about whether the URL was accepted.
        x.a(reportUrl, type);
        return true;
    }

    public static void CustomOpenCollect() {
        JniLib1653468037.cV(0);
    }

    public synchronized static boolean addExtraUserData(String key, String value) {
        return JniLib1653468037.cZ(key, value, 2);
    }

    public synchronized static boolean addExtraUserData(String key, String value, String name) {
        return JniLib1653468037.cZ(key, value, name, 3);
    }

    public synchronized static boolean addExtraUserData(JSONObject value) {
        return JniLib1653468037.cZ(value, 4);
    }

    public synchronized static boolean addExtraUserID(String value) {
        return JniLib1653468037.cZ(value, 5);
    }

    public synchronized static boolean addExtraUserID(JSONObject value) {
        return JniLib1653468037.cZ(value, 6);
    }



    public static boolean addPluginUrl(String reportUrl, int type) {
        // As in addEveriskUrl, true is returned whenever x.b returns without throwing.
        x.b(reportUrl, type);
        return true;
    }

    /**
     * Returns the cached p.a as a string, or fills it on first use from the string p.c gives for
     * "ver_sync", then "ver_old", then p.a(), returning null when all three are null or empty. Any
     * exception, such as UUID.fromString rejecting a malformed string, is printed and yields the
     * cached value if one was set, else null.
     */
    private static String loadUdid(Context context) {
        p.a(context);
        try {
            // The lookup runs only while nothing is cached, so every later call goes straight to
            // the return.
            if (p.a == null) {
                String str1 = p.c("ver_sync");
                if (str1 == null || str1.length() <= 0) {
                    str1 = p.c("ver_old");
                }
                if (str1 == null || str1.length() <= 0) {
                    String str2 = p.a();
                    if (TextUtils.isEmpty(str2)) {
                        return null;
                    }
                    p.a = UUID.fromString(str2);
                    // p.c is set only on this fallback path; the ver_sync and ver_old path leaves
                    // it unchanged.
                    p.c = "file_v3";
                    new StringBuilder("=================UDID:[").append(str1)
                            .append("], type:[").append(p.c).append("], udid:[").append(p.a.toString()).append("]")
                            .toString();
                } else {
                    p.a = UUID.fromString(str1);
                    new StringBuilder("getUniqueID id = ").append(p.a.toString())
                            .append(",length = ").append(p.a.toString().length())
                            .append(" getUniqueID s_udidType = ").append(p.c)
                            .toString();
                }
            }
            return p.a.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if(null != p.a){
                return p.a.toString();
            }
        }
        return null;
    }
    /**
     * Always returns what loadUdid returned, and returns at once with nothing written when that is
     * null or empty. Otherwise the identifier is encoded with b0.b, saved under key "tmp_d3" in
     * preferences "tmp_d2" when p.b is non-null, and then written to a ".d01" file in each of five
     * directories.
     */
    public static String loadOldUdid(Context mContext) {
        String udid = loadUdid(mContext);

        if(TextUtils.isEmpty(udid)){
            return udid;
        }
        try {
          // Any failure here, including one from b0.b, is swallowed so the file copies below are
          // still attempted.
          if(null != p.b){
              p.b.getSharedPreferences("tmp_d2", 0).edit().putString("tmp_d3", b0.b(udid)).apply();
          }
        } catch (Exception e1) {
        }
        String encode = null;
        try {
            // If encoding fails, the identifier is returned with no file written.
            encode = b0.b(udid);
        } catch (Exception e) {
            e.printStackTrace();
            return udid;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.d01");
        paths.add("/sdcard/app");
        paths.add("/sdcard/Android/data");
        paths.add("/sdcard/data");
        paths.add("/sdcard");
        for (String item : paths) {
            FileOutputStream fos = null;
            try {
                // When storage is mounted, a missing directory is created and a path that exists
                // as a plain file is skipped; when it is not mounted these checks are bypassed and
                // the write is simply attempted.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    File dir = new File(item);
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            continue;
                        }
                    } else if (!dir.isDirectory()) {
                        continue;
                    }
                }

                // An existing .d01 is never overwritten, so the first value written in each place
                // stays. For example "/sdcard" targets "/sdcard/.d01", while the first entry
                // targets ".../android/everisk/.d01/.d01" because its directory is itself named
                // .d01.
                File target = new File(item + "/.d01");
                if (target.exists()) {
                    continue;
                }

                // Open or write errors are ignored for each path and the stream is closed in
                // finally, so one unwritable location does not stop the loop.
                fos = new FileOutputStream(item + "/.d01");
                fos.write(encode.getBytes());
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return udid;
    }
    public static boolean initMisarelEverisk(Context context, String encKey) {
        boolean status = JniLib1653468037.cZ(context, encKey, 9);
        return status;
    }

    public static boolean initMisarelEverisk(Map<Param, Object> mapConfig) {
        // Delegates to l.a with two null leading arguments and the map, whose keys are Param
        // values.
        return l.a(null, null, mapConfig);
    }

    public static boolean initOfflineMisarelEverisk(Context context) {
        return JniLib1653468037.cZ(context, 10);
    }

    public static boolean initOfflineMisarelEverisk(Map<Param, Object> mapConfig) {
        return JniLib1653468037.cZ(mapConfig, 11);
    }

    public static void initMisarelPermission(Activity activity, String[] permissions) {
        z.a(activity, permissions);
    }



    public static void initMisarelUsageStatsAlways(Activity activity, Boolean always) {
        z.a(activity, always);
    }



    public static boolean registerOfflineService(OfflineCallBack cb, OfflineType type) {
        return JniLib1653468037.cZ(cb, type, 12);
    }

    public static boolean registerService(CallBack cb, Type serviceType) {
        return JniLib1653468037.cZ(cb, serviceType, 13);
    }


    public static boolean setEveriskBusinessURL(String[] bizUrls) {
        return JniLib1653468037.cZ(bizUrls, 19);
    }

    public static boolean setEveriskPluginURL(String[] bizUrls) {
        return JniLib1653468037.cZ(bizUrls, 20);
    }

    public static String getNowEveriskUdid() {
        return (String) JniLib1653468037.cL(8);
    }
}
