/*
 * Shows short or long toasts. Every overload ends in showToast, so the names differ only in
 * argument type and duration.
 */
package com.velrano.util.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // The resource is resolved through the context before showToast makes its checks.
        show(context, context.getString(resId));
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, CharSequence text, int duration) {
        // A null context, or null or empty text, shows nothing instead of failing.
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
