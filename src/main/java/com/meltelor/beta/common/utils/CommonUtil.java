/*
 * Small helpers: reading a string resource from a Context, and opening the page a push message
 * points to through OpenPageUtil. A null message or one with an empty URL is ignored.
 */
package com.meltelor.beta.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meltelor.beta.bean.PushMsgInfoBean;

/**
 * 通用工具
 */
public class CommonUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * 打开推送消息带的页面
     */
    public static void handlePushMessage(Context context, PushMsgInfoBean pushMsgInfo) {
        if (pushMsgInfo != null && !TextUtils.isEmpty(pushMsgInfo.getUrl())) {
            OpenPageUtil.openPage(context, Uri.parse(pushMsgInfo.getUrl()));
        }
    }
}
