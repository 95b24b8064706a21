/*
 * Sets a view's background drawable through View.setBackground.
 */
package com.meltelor.beta.model.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 兼容过时的方法
 */
public class XOutdatedUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
