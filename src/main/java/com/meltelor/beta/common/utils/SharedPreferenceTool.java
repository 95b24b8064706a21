/*
 * Keeps local settings and login data in two private SharedPreferences files. They are reached
 * through one shared instance that holds no state, so every call opens the file by name from the
 * given Context. String reads default to an empty string and flag reads to false.
 */
package com.meltelor.beta.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltelor.beta.bean.PushMsgInfoBean;
import com.meltelor.beta.config.ConfigSingleton;

/**
 * 本地设置与登录信息
 */
public class SharedPreferenceTool {

    /** 应用设置文件：服务器地址、首次打开标记、推送消息 */
    public static final String SETTINGS_FILE = "app_settings";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_PUSH_MSG = "push_msg";
    /** 登录信息文件，退出登录时清空 */
    public static final String LOGIN_FILE = "user_login_data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_FIRST_OPEN_PRIVACY = "first_open_privacy";
    private static final String KEY_NOT_FIRST_LOGIN = "not_first_login";

    private static final SharedPreferenceTool instance = new SharedPreferenceTool();

    public static SharedPreferenceTool getInstance() {
        return instance;
    }

    private SharedPreferences preferences(String file, Context context) {
        // Android returns the same cached object for a given name, so reopening the file on every
        // call costs little.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String file, String key, Context context) {
        // A missing key reads as an empty string, never null, so callers test with isEmpty rather
        // than a null check.
        return preferences(file, context).getString(key, "");
    }

    public void putString(String file, String key, String value, Context context) {
        // commit writes synchronously, so the value is stored before the method returns; a caller
        // that reads it right after, such as one setting the base URL before a screen starts, can
        // rely on that.
        preferences(file, context).edit().putString(key, value).commit();
    }

    public void clear(String file, Context context) {
        // Drops every key in the given file; on LOGIN_FILE that removes the token.
        preferences(file, context).edit().clear().commit();
    }

    public String getBaseUrl(Context context) {
        return getString(SETTINGS_FILE, KEY_BASE_URL, context);
    }

    public void saveToken(Context context, String token) {
        putString(LOGIN_FILE, KEY_TOKEN, token, context);
    }

    public String getToken(Context context) {
        return getString(LOGIN_FILE, KEY_TOKEN, context);
    }

    public boolean isFirstOpenPrivacy(Context context) {
        // False until saveFirstOpenPrivacy has run once, and true after that; only clearing the
        // settings file resets it.
        return preferences(SETTINGS_FILE, context).getBoolean(KEY_FIRST_OPEN_PRIVACY, false);
    }

    public void saveFirstOpenPrivacy(Context context) {
        preferences(SETTINGS_FILE, context).edit().putBoolean(KEY_FIRST_OPEN_PRIVACY, true).commit();
    }

    public boolean isNotFirstLogin(Context context) {
        return preferences(SETTINGS_FILE, context).getBoolean(KEY_NOT_FIRST_LOGIN, false);
    }

    public void saveNotFirstLogin(Context context) {
        preferences(SETTINGS_FILE, context).edit().putBoolean(KEY_NOT_FIRST_LOGIN, true).commit();
    }

    /**
     * 保存的推送消息（JSON），没有时为 null
     */
    public PushMsgInfoBean getPushMsg(Context context) {
        String json = getString(SETTINGS_FILE, KEY_PUSH_MSG, context);
        // The empty default from getString stands for no message; malformed JSON is not caught
        // here, so Gson's exception reaches the caller.
        return TextUtils.isEmpty(json) ? null : ConfigSingleton.INSTANCE.getGson().fromJson(json, PushMsgInfoBean.class);
    }
}
