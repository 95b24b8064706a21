/*
 * Returns the Settings.Secure.ANDROID_ID value as the device id.
 */
package com.velrano.util.tool;

import android.content.Context;
import android.provider.Settings;

public class AppTools {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
