/*
 * Stand-in for the Tencent X5 web SDK, which no package registry serves: a plain layer over android.webkit
 * with only the members this app calls.
 */
package com.tencent.smtt.sdk;

import android.webkit.CookieManager;

public class CookieSyncManager {

    private static final CookieSyncManager instance = new CookieSyncManager();

    public static CookieSyncManager getInstance() {
        return instance;
    }

    /**
     * Writes the cookies out, as the system cookie store keeps them from here on.
     */
    public void stopSync() {
        CookieManager.getInstance().flush();
    }
}
