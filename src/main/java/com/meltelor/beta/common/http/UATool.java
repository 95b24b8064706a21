/*
 * Returns the WebView user agent string and caches it in shared preferences, so a WebView is
 * created only on the first call.
 */
package com.meltelor.beta.common.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meltelor.beta.common.utils.SharedPreferenceTool;

public class UATool {

    private static String uaFileName = "ua_file";
    private static String uaKeyName = "ua_key";

    public static String getUserAgent(Context context) {

        String ua = SharedPreferenceTool.getInstance().getString(uaFileName, uaKeyName, context);
        if(TextUtils.isEmpty(ua)) {
            // Creating a WebView needs the UI thread, so the first uncached call must come from
            // there.
            ua = (new WebView(context)).getSettings().getUserAgentString();
            SharedPreferenceTool.getInstance().putString(uaFileName, uaKeyName, ua, context);
        }
        return ua;
    }
}
