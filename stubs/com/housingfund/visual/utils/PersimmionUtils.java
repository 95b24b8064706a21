/*
 * Stand-in for the housingfund.visual helper library, which no package registry serves: only the members
 * this app calls. Asks for the camera permission under request code 8738 and answers the activity's
 * OnPersimmionListener with null when it is granted and a message when it is refused.
 */
package com.housingfund.visual.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PersimmionUtils {

    public static final int CAMERA_REQUEST_CODE = 8738;

    public interface OnPersimmionListener {
        void onPermissionResult(int requestCode, String showMsg);
    }

    public static void requestCameraPermission(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ((OnPersimmionListener) activity).onPermissionResult(CAMERA_REQUEST_CODE, null);
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        ((OnPersimmionListener) activity).onPermissionResult(requestCode, granted ? null : "The camera permission was refused");
    }
}
