package com.solratec.qrcode4u;

import android.app.Application;

/**
 * The Application: keeps itself for getInstance() and installs ThreadHandeling for uncaught
 * exceptions.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    //region Override Method
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new ThreadHandeling());
    }
    //endregion

    public static MyApplication getInstance() {
        return instance;
    }
}
