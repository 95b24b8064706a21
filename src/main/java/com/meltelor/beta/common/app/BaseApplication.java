/*
 * Stores the running Application and its application Context in static fields during onCreate, so
 * code without a Context can reach one; both are null before onCreate runs.
 */
package com.meltelor.beta.common.app;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类：保存全局的 Application 与 Context
 */
public class BaseApplication extends Application {

    public static BaseApplication application;

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        appContext = getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
