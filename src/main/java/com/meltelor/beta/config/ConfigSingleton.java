/*
 * Holds the single Gson, with default settings, that the app shares, and logs the events that web
 * pages report.
 */
package com.meltelor.beta.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrano.util.LogUtils;

/**
 * 全局配置：Gson 与事件统计
 */
public enum ConfigSingleton {

    INSTANCE;

    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    /**
     * 网页上报的事件（JSON），读取后写入日志
     */
    public void trackEvent(Context context, String eventJson) {
        try {
            JsonObject event = gson.fromJson(eventJson, JsonObject.class);
            // Any parse failure, including text that is not JSON, is caught and the raw text is
            // logged, so a bad event never throws to the caller.
            LogUtils.info("trackEvent " + event);
        } catch (RuntimeException e) {
            LogUtils.info("trackEvent unreadable: " + eventJson);
        }
    }
}
