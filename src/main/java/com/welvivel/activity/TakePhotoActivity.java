/*
 * Launches the camera as soon as it is created, and the camera app writes the photo to one fixed
 * file. On return it hands that file's Uri to the caller, or cancels. It shows no screen of its
 * own and finishes after the one result.
 */
package com.welvivel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照：相机应用把照片写入文件，返回该文件的 Uri
 */
public class TakePhotoActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same file is reused for every capture, so a new photo overwrites the last one.
        File dir = new File(Environment.getExternalStorageDirectory() + "/gjj_ads", "gjj_identify");
        dir.mkdirs();
        photoFile = new File(dir, "identify_camera.jpeg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority, the package name plus ".fileprovider", must match a FileProvider declared
        // for this app, or getUriForFile throws.
        capture.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
        // The camera app needs this grant to write through the content Uri.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A photo counts only if the camera returned OK and the file holds bytes.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.length() > 0) {
            // The caller receives a file Uri, not the content Uri that was given to the camera.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
