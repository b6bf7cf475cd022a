/*
 * Checks and requests the camera permission, reports the external storage root and fetches a
 * token, all through a context and activity supplied by SetContext rather than through this
 * Activity itself. SetContext must run before the other methods, because they dereference those
 * fields. selfPermissionGranted picks its check from the device API level and the target SDK that
 * getTargetVersion reads. Below Android M it probes the camera through checkPermission50. When the
 * camera permission is missing, initEvent shows a dialog that leads to the app's settings page.
 * GetTokenAIP keeps one Auth instance across calls.
 */
package com.baidu.androidtoolmanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.baidu.aip.auth.Auth;
import com.baidu.aip.auth.AuthException;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;

public class AndroidTool extends Activity {
    private static final int REQUESTCODE = 1001;
    /**
     * Null until SetContext runs; every method that uses it would throw NullPointerException
     * before then.
     */
    Context unityContext = null;
    Activity unityActivity = null;

    /**
     * Created on the first GetTokenAIP call and reused afterwards.
     */
    Auth auth_AIP;

    public void SetContext(Context con, Activity activ) {
        unityContext = con;
        unityActivity = activ;
    }

    /**
     * 检测该权限是否已经授权
     *
     * @param permission 权限
     * @return 是否授权，true：已授权；false：未授权
     */
    public boolean selfPermissionGranted(String permission) {
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getTargetVersion returns 0 if the package lookup fails, which sends the check down
            // the PermissionChecker branch.
            if (getTargetVersion() >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = unityContext.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(unityContext, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            // Below Android M, probe the camera directly
            result = checkPermission50();
        }

        return result;
    }


    /**
     * 低于6.0需要判断是否授予摄像头权限
     */
    public boolean checkPermission50() {
        Camera camera = null;
        boolean result = true;
        try {
            // Permission is inferred from the camera opening and accepting its own parameters. Any
            // exception counts as denied, including the one that follows when Camera.open returns
            // null because there is no back camera.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            result = false;
        } finally {
            // Release happens in finally so that a successful probe does not leave the camera
            // locked.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public void initEvent() {
        // Only the camera permission is checked, and nothing requests it at runtime; the user is
        // sent to settings instead.
        if (!selfPermissionGranted(Manifest.permission.CAMERA)) {
            OpenPermission();
        }
    }

    /**
     * 获取targetSdkVersion
     *
     * @return targetSdkVersion
     */
    public int getTargetVersion() {
        int targetSdkVersion = 0;

        try {
            final PackageInfo info = unityContext.getPackageManager().getPackageInfo(
                    unityContext.getPackageName(), 0);
            // Stays 0 if the app's own package cannot be found.
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return targetSdkVersion;
    }


    private void OpenPermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(unityActivity).setTitle("权限申请")
                .setMessage("没有权限进行下一步操作，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI targets this app's own details screen, where the user
                        // can grant the permission.
                        intent.setData(Uri.fromParts("package",
                                unityContext.getPackageName(), null));
                        unityActivity.startActivity(intent);

                    }
                });

        final AlertDialog dialog = builder.show();
        // show() builds and displays the dialog, and then both the builder and the dialog are
        // handed to VdsAgent.
        VdsAgent.showAlertDialogBuilder(builder, dialog);
    }

    public String getSdCardAddress() {
        String sdCardAddress = "";
        // If storage is not mounted, the root stays empty, so the paths below become plain
        // "/Android/data/..." paths.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdCardAddress = Environment.getExternalStorageDirectory().toString();
        }
        Log.v("path", sdCardAddress);
        // The existence of this fixed file and of its directory is only logged and never affects
        // the returned root.
        String filePath = sdCardAddress + "/Android/data/city/model/8e364efdba81cbec8ffed55b6f591d96_13042018171528.feam";
        Log.v("path0", filePath);

        if (fileIsExists(filePath)) {
            Log.v("path", "wenjiancunzai");
        } else {
            Log.v("path", "buwenjiancunzai");
        }

        String filePath1 = sdCardAddress + "/Android/data/city/model";
        Log.v("path1", filePath1);

        if (fileIsExists(filePath1)) {
            Log.v("path", "111wenjiancunzai");
        } else {
            Log.v("path", "1111buwenjiancunzai");
        }


        return sdCardAddress;
    }

    // 判断文件是否存在
    public boolean fileIsExists(String fileName) {
        // Any exception is treated as missing; for example, a null name makes the File constructor
        // throw, and the method returns false.
        try {
            File f = new File(fileName);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }


    public String GetTokenAIP(Context con) {
        if (auth_AIP == null) {
            auth_AIP = new Auth();
        }
        String tockenString = "";
        try {
            // On AuthException the exception's text is returned in place of a token, so callers
            // receive a String either way and must tell the two apart by content.
            tockenString = auth_AIP.getToken(con);
        } catch (AuthException e) {
            Log.d("Native ", e.toString());
            tockenString = e.toString();
        }
        return tockenString;
    }

}
