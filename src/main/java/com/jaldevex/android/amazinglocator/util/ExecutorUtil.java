/*
 * Sends AsyncTasks and Runnables to AsyncTask's shared executors, and runs repeating jobs on a
 * scheduler created on first use. The parallel methods use THREAD_POOL_EXECUTOR, where tasks can
 * overlap. The serial methods use SERIAL_EXECUTOR, which runs one task at a time, in submission
 * order, for the whole process.
 */
package com.jaldevex.android.amazinglocator.util;

import android.os.AsyncTask;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AsyncTask 执行工具类。
 */
public final class ExecutorUtil {

    public static <Params, Progress, Result> void parallelExecute(
            AsyncTask<Params, Progress, Result> asyncTask, Params... args) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
    }

    public static void parallelExecute(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public static <Params, Progress, Result> void serialExecute(
            AsyncTask<Params, Progress, Result> asyncTask, Params... args) {
        asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, args);
    }

    public static void serialExecute(Runnable runnable) {
        AsyncTask.SERIAL_EXECUTOR.execute(runnable);
    }

    //定时器
    private static ScheduledExecutorService SCHEDULED_EXECUTOR_SERVICE;

    /**
     * Creates the scheduler on the first call and reuses it after that. It has a single core
     * thread, so all scheduled jobs share it and a slow run delays the others. Use the returned
     * future to cancel a job.
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable,
                                                         long initailDelay,
                                                         long period,
                                                         TimeUnit timeUnit) {
        if (SCHEDULED_EXECUTOR_SERVICE == null) {
            SCHEDULED_EXECUTOR_SERVICE = getScheduledExecutorService();
        }
        return SCHEDULED_EXECUTOR_SERVICE.scheduleAtFixedRate(runnable, initailDelay, period, timeUnit);
    }

    private static ScheduledExecutorService getScheduledExecutorService() {
        ThreadFactory factory = new ThreadFactory() {
            private AtomicInteger atomicInteger = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread scheduleThread = new Thread(r);
                // Threads are numbered from 1, so the first one is named
                // executor-util/scheduled-thread/1.
                scheduleThread.setName("executor-util/scheduled-thread/" + atomicInteger.getAndIncrement());
                return scheduleThread;
            }
        };

        return new ScheduledThreadPoolExecutor(1, factory);
    }

}
