/*
 * Reads a string resource through the given context.
 */
package com.velrano.util.tool;

import android.content.Context;

public class StringTool {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
