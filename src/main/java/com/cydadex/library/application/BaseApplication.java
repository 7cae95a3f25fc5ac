package com.cydadex.library.application;

import android.app.Application;

/**
 * Base of the app's Application. getApp() returns the running instance once onCreate has run.
 */
public class BaseApplication extends Application {

    private static BaseApplication mApp;

    public static BaseApplication getApp() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }
}
