/*
 * Handles uncaught exceptions only by printing the throwable's stack trace.
 */
package com.solratec.qrcode4u;

public class ThreadHandeling implements Thread.UncaughtExceptionHandler {
    //region Override Method
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
    }
    //endregion
}
