/*
 * Finds a query parameter by its exact, case-sensitive name and returns the first match.
 */
package com.meltelor.beta.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 读取 URL 里的参数
 */
public enum UrlUtil {

    INSTANCE;

    /**
     * 参数的值（已解码），没有时为 null。页面地址的 # 之后的参数也会读取
     */
    public String getUrlParam(String url, String name) {
        if (url == null || url.indexOf('?') == -1) {
            return null;
        }
        // For p?x=1#/page?url=a%2Fb the pieces are x=1, /page and url=a%2Fb, so asking for url
        // gives a/b.
        for (String pair : url.substring(url.indexOf('?') + 1).split("[&#?]")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pieces with no = sign or with an empty name.
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A malformed percent escape returns the raw value instead of failing.
                    return pair.substring(eq + 1);
                }
            }
        }
        return null;
    }
}
