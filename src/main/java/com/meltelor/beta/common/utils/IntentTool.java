/*
 * Starts screens and outside apps. Most paths go through start, which adds FLAG_ACTIVITY_NEW_TASK
 * when the Context is not an Activity, because starting an activity from any other Context needs a
 * new task. openUrl ignores empty URLs and logs rather than throwing when no app handles the link.
 */
package com.meltelor.beta.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrano.util.LogUtils;

/**
 * 页面跳转
 */
public class IntentTool {

    private static final String MARKET_DETAILS = "market://details?id=";

    public static void startActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void startActivityForResult(Context context, Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, cls), requestCode);
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called without
        // the user, and no call permission is needed.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtils.log("no app opens " + url);
        }
    }

    /**
     * Google Play 详情页链接转为商店链接；没有 id 参数时原样返回
     */
    public static String getMarketUrl(Context context, String url) {
        String id = UrlUtil.INSTANCE.getUrlParam(url, "id");
        return TextUtils.isEmpty(id) ? url : getMarketUrlById(context, id);
    }

    public static String getMarketUrlById(Context context, String packageName) {
        return MARKET_DETAILS + packageName;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
