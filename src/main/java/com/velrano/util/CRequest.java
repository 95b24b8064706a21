/*
 * Decodes percent-encoded URLs as UTF-8, giving back the input when decoding fails.
 */
package com.velrano.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL 工具
 */
public class CRequest {

    /**
     * 解码 URL，无法解码时原样返回
     */
    public static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as "%zz" throws IllegalArgumentException, and the input is
            // returned unchanged.
            return url;
        }
    }
}
