package com.zenmevio.atlib.util.compat;

/**
 * What Cockroach reports once installed.
 */
public abstract class ExceptionHandler {

    /** An exception escaped a thread other than the main one. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception on the main thread was caught and the main loop goes on. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** The main loop now runs under Cockroach's guard. */
    protected abstract void onEnterSafeMode();

    /** A main-thread exception hit drawing or layout, so the screen may stay black. */
    protected abstract void onMayBeBlackScreen(Throwable e);
}
