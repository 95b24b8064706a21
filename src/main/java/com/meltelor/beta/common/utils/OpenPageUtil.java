/*
 * Maps a Uri to the address WebActivity should load and starts it; an empty result opens nothing.
 */
package com.meltelor.beta.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meltelor.beta.model.web.WebActivity;

/**
 * 打开链接：http(s) 直接用网页打开，其它链接打开其 url 参数
 */
public class OpenPageUtil {

    public static void openPage(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // The scheme check ignores case; a link with no scheme falls to the url parameter, and a
        // link without one gives null.
        String url = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                ? uri.toString() : UrlUtil.INSTANCE.getUrlParam(uri.toString(), "url");
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(context, url);
        }
    }
}
