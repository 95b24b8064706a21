/*
 * Stand-in for the housingfund.visual helper library, which no package registry serves: only the members
 * this app calls.
 */
package com.housingfund.visual.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Utils {

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
