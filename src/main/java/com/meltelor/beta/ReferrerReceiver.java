/*
 * Receives a broadcast that carries a "referrer" extra and logs it. Any non-empty value is saved
 * under "utm_source" in the private "REF" shared preferences, where other code can read it later.
 */
package com.meltelor.beta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrano.util.LogUtils;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A broadcast with no extras at all is logged and ignored.
        if (extras == null) {
            LogUtils.w("ReferrerReceiver onReceive>> null");
            return;
        }
        String referrer = extras.getString("referrer");
        LogUtils.w("referrer>>" + referrer);
        if (!TextUtils.isEmpty(referrer)) {
            // commit() writes synchronously before onReceive returns. A missing or empty referrer
            // leaves any value stored earlier untouched.
            context.getSharedPreferences("REF", Context.MODE_PRIVATE).edit().putString("utm_source", referrer).commit();
        }
    }
}
