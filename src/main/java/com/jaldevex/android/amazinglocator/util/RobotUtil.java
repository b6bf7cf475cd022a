/*
 * Polls a server on one shared Timer: every 3 s after a 1 s delay it fetches a reference time and
 * the upload permission, and reports both through one static ActionListener. The reference time is
 * fetched only until a reply arrives, then cached. That time and the wall-clock moment it arrived
 * let getTimestamp extrapolate the current server time without further requests. upload sends a
 * file as multipart text, records the outcome in UploadManager keyed by path, and notifies a
 * per-call Callback. All state is static, so the class behaves as one process-wide instance.
 */
package com.jaldevex.android.amazinglocator.util;

import android.text.TextUtils;

import com.jaldevex.android.amazinglocator.network.FileRequest;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class RobotUtil {
    private static final String TAG = "RobotUtil";

    /**
     * One listener receives both sync results; set it before start so the first ticks are
     * reported, since a null listener means results are dropped.
     */
    private static ActionListener sActionListener;
    /**
     * Server time in seconds from the echo call; any value <= 0 means not synced, and it always
     * changes together with sStartTime.
     */
    private static double sRosTime = -1;
    /**
     * Value of System.currentTimeMillis() when sRosTime was received; getTimestamp measures
     * elapsed time from it.
     */
    private static long sStartTime = -1;
    private static Timer sTimer = new Timer();

    public static void setActionListener(ActionListener listener) {
        sActionListener = listener;
    }

    public static void start() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                syncRosTime();

                syncUploadState();
            }
        };
        // Each call schedules another task on the same Timer, so calling start twice doubles the
        // polling; start must not follow stop, because a cancelled java.util.Timer rejects new
        // tasks with IllegalStateException and sTimer is created only once.
        sTimer.schedule(task, 1000, 3000);
    }

    public static void stop() {
        sTimer.cancel();
    }

    private static void syncRosTime() {
        // Already synced: only report the cached time
        if (sRosTime > 0) {
            if (sActionListener != null) {
                sActionListener.onSyncRosTime(true, sRosTime);
            }
            return;
        }

        // Asynchronous; the reply stores the time and its arrival moment, or resets both fields on
        // failure so isSync turns false and the next tick asks again.
        com.jaldevex.android.amazinglocator.network.LocationUtil.getEcho().enqueue(new retrofit2.Callback<Double>() {
            @Override
            public void onResponse(Call<Double> call, Response<Double> response) {
                Double echo = response.body();
                // An empty body is routed through onFailure, so the listener hears false with -1
                // exactly as for a transport error.
                if (echo == null) {
                    onFailure(call, null);
                    return;
                }
                sRosTime = echo;
                // Taken when the reply is handled, so elapsed time in getTimestamp counts from
                // this moment.
                sStartTime = System.currentTimeMillis();
                if (sActionListener != null) {
                    sActionListener.onSyncRosTime(true, sRosTime);
                }
            }

            @Override
            public void onFailure(Call<Double> call, Throwable t) {
                sRosTime = -1;
                sStartTime = -1;
                if (sActionListener != null) {
                    sActionListener.onSyncRosTime(false, -1);
                }
            }
        });
    }

    private static void syncUploadState() {
        FileRequest.getService().uploadQuery()
                .enqueue(new retrofit2.Callback<com.jaldevex.android.amazinglocator.network.Response>() {
            @Override
            public void onResponse(Call<com.jaldevex.android.amazinglocator.network.Response> call,
                    Response<com.jaldevex.android.amazinglocator.network.Response> response) {
                com.jaldevex.android.amazinglocator.network.Response body = response.body();
                if (sActionListener != null) {
                    // Allowed only when a body exists and its message is exactly "upload-allow";
                    // HTTP error replies yield a null body and so report false.
                    sActionListener.onSyncUploadState(body != null && TextUtils.equals("upload-allow", body.message));
                }
            }

            @Override
            public void onFailure(Call<com.jaldevex.android.amazinglocator.network.Response> call, Throwable t) {
                if (sActionListener != null) {
                    sActionListener.onSyncUploadState(false);
                }
            }
        });
    }

    /**
     * The next tick then calls the server again, because syncRosTime only requests a new time
     * while sRosTime <= 0.
     */
    public static void clear() {
        sRosTime = -1;
        sStartTime = -1;
    }

    public static boolean isSync() {
        return sRosTime > 0;
    }

    public static double getTimestamp() {
        if (sRosTime < 0) {
            return -1;
        }

        // Works in milliseconds and divides back: sRosTime 100.5 received 2500 ms ago gives 100500
        // + 2500 = 103000, returned as 103.0.
        long delta = (long) (sRosTime * 1000) + (System.currentTimeMillis() - sStartTime);
        return (double) delta / 1000;
    }

    /**
     * The file is sent under form field "text_file" with its own name; the outcome is stored per
     * path through UploadManager.put, which also rewrites the saved map on each call.
     */
    public static void upload(final String path, final Callback callback) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("text_file", file.getName(), requestBody);
        FileRequest.getService().uploadFile(body)
                .enqueue(new retrofit2.Callback<com.jaldevex.android.amazinglocator.network.Response>() {
            @Override
            public void onResponse(Call<com.jaldevex.android.amazinglocator.network.Response> call,
                    Response<com.jaldevex.android.amazinglocator.network.Response> response) {
                com.jaldevex.android.amazinglocator.network.Response resp = response.body();
                // Success only when the reply message equals "done"; any other body, a null body
                // or a transport failure records false for this path.
                if (resp != null && TextUtils.equals("done", resp.message)) {
                    UploadManager.put(path, true);
                    ToastUtil.success("文件上传成功！");
                    if (callback != null) {
                        callback.onUploadFile(true);
                    }
                } else {
                    UploadManager.put(path, false);
                    ToastUtil.error("文件上传失败！");
                    if (callback != null) {
                        callback.onUploadFile(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<com.jaldevex.android.amazinglocator.network.Response> call, Throwable t) {
                UploadManager.put(path, false);
                ToastUtil.error("文件上传失败！");
                if (callback != null) {
                    callback.onUploadFile(false);
                }
            }
        });
    }

    /**
     * Both methods run on whatever thread delivers the Timer or network callbacks, not necessarily
     * the main thread.
     */
    public interface ActionListener {
        void onSyncRosTime(boolean success, double timestamp);
        void onSyncUploadState(boolean allow);
    }

    public interface Callback {
        void onUploadFile(boolean success);
    }
}
