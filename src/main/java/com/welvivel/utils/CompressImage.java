/*
 * Shrinks an image by a power-of-two sample size until its longer side fits 1280 pixels, then
 * writes it as JPEG at quality 80 and returns the new path. Failure is reported by the string
 * "false", not by null or an exception, so callers must compare against that string.
 */
package com.welvivel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片：缩小后以 JPEG 写到 外部存储/gjj_ads/目录/文件名
 */
public class CompressImage {

    /** 压缩后的长边不超过这个像素数 */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;

    public CompressImage(Context context) {
        this.context = context;
    }

    /**
     * 返回压缩后的路径，失败时返回 "false"
     */
    public String compress(String path, String dirName, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000x3000 image, 4000/1 and 4000/2 are above 1280 but 4000/4 is 1000, so sample is
        // 4 and the decode gives about 1000x750. An unreadable file leaves the sizes at -1, the
        // loop never runs, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "false";
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/gjj_ads", dirName);
        // An existing file with this name is overwritten.
        File out = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            dir.mkdirs();
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            return out.getPath();
        } catch (IOException e) {
            return "false";
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
            // The bitmap is recycled on every path after the write, so nothing may use it
            // afterwards.
            bitmap.recycle();
        }
    }
}
