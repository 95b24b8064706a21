/*
 * Resolves the server base URL and project name for the networking layer. A base URL stored in
 * shared preferences always wins; otherwise the code sets the log debug switch and returns a fixed
 * fallback address.
 */
package com.meltelor.beta.common.http;

import android.text.TextUtils;

import com.meltelor.beta.common.app.BaseApplication;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.velrano.util.LogUtils;

public enum  HttpConfig {

    HttpConfig;

    public String getBaseUrl() {
        String baseUrl = SharedPreferenceTool.getInstance().getBaseUrl(BaseApplication.getContext());
        // A stored value returns early, so the debug switch below only changes when no override
        // has been saved.
        if(!TextUtils.isEmpty(baseUrl))
            return baseUrl;
        // the build flavor is fixed to "official"
        if(TextUtils.equals("dev", "official")) {
            LogUtils.setDebug(true);
        } else if(TextUtils.equals("test", "official")) {
            LogUtils.setDebug(true);
        } else if(TextUtils.equals("official", "official")) {
            LogUtils.setDebug(false);
        }
        return "https://203.0.113.10:8090/";
    }

    public String getProjectName() {
        String name = "";
        // Same literal comparisons as in getBaseUrl, so only the third branch matches and the
        // empty initial name is never returned.
        if(TextUtils.equals("dev", "official")) {
            name = "kredit-dev-all";
        } else if(TextUtils.equals("test", "official")) {
            name = "kredit-dev-all";
        } else if(TextUtils.equals("official", "official")) {
            name = "kredit-all";
        }
        return name;
    }
}
