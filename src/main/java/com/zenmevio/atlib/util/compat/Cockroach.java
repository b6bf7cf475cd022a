/*
 * Keeps the process alive after crashes. install sends exceptions from other threads to the
 * handler and posts a task that re-enters Looper.loop inside an endless try/catch. Main-thread
 * throwables are therefore reported to ExceptionHandler and message handling resumes.
 */
package com.zenmevio.atlib.util.compat;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * 崩溃拦截：keeps the main loop running through exceptions and hands every uncaught exception to
 * the ExceptionHandler instead of ending the process.
 */
public final class Cockroach {

    private Cockroach() {
    }

    public static void install(Application application, final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::onUncaughtExceptionHappened);
        // The guard is posted so it starts inside the main looper; the task never returns, so
        // every later main-thread message runs in the nested loop.
        new Handler(Looper.getMainLooper()).post(() -> {
            handler.onEnterSafeMode();
            // The main looper is never quit, so Looper.loop only leaves by throwing and the while
            // loop re-enters it after each report.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    // Any stack frame from Choreographer marks the failure as happening during
                    // drawing or layout.
                    if (isDrawing(e)) {
                        handler.onMayBeBlackScreen(e);
                    } else {
                        handler.onBandageExceptionHappened(e);
                    }
                }
            }
        });
    }

    private static boolean isDrawing(Throwable e) {
        for (StackTraceElement element : e.getStackTrace()) {
            if (element.getClassName().equals("android.view.Choreographer")) return true;
        }
        return false;
    }
}
