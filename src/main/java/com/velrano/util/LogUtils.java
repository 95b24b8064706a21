/*
 * Writes every line under the single tag "LogUtils". debug starts true, so debug and verbose lines
 * are written until setDebug(false) is called. Info and warning lines are always written.
 */
package com.velrano.util;

import android.util.Log;

/**
 * 日志：debug 关闭时不写 debug 与 verbose 日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void v(String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
