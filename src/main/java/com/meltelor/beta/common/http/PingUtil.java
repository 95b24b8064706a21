/*
 * Checks whether a host answers one ICMP echo by running the system ping command through ShellUtil
 * without root. Exit code 0 means reachable, and any output is logged.
 */
package com.meltelor.beta.common.http;

import android.text.TextUtils;
import android.util.Log;

public class PingUtil {

    public static boolean isAvailableByPing(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) {
            return false;
        }
        // the address is passed to a shell, so only host name and address characters are accepted
        if (!ipAddress.matches("[A-Za-z0-9.:\\-]+")) {
            return false;
        }
        ShellUtil.CommandResult cr = ShellUtil.execCommand(
                String.format("ping -c 1 %s", ipAddress), false);
        // ShellUtil reports -1 when the shell could not run, so that case also reads as
        // unavailable.
        boolean available = cr.exitCode == 0;
        if (cr.successMsg != null) {
            Log.d("PingUtil", "isAvailableByPing() called" + cr.successMsg);
        }
        if (cr.errorMsg != null) {
            Log.d("PingUtil", "isAvailableByPing() called" + cr.errorMsg);

        }
        return available;
    }
}
