/*
 * Stand-in for the housingfund.visual helper library, which no package registry serves: only the members
 * this app calls.
 */
package com.housingfund.visual.utils;

import android.app.Activity;

import com.housingfund.visual.util.Utils;

public class GjjUtil {

    public static int getScreenHeight(Activity activity) {
        return Utils.getDisplayMetrics(activity).heightPixels;
    }
}
