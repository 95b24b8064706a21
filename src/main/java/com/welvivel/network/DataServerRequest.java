/*
 * Uploads one file together with the top-level fields of a JSON object as a multipart POST, on a
 * new thread for each call. Nothing is returned to the caller. The status code or the failure is
 * only logged.
 */
package com.welvivel.network;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传文件：在后台线程把 JSON 的字段和文件以 multipart/form-data POST 到指定地址
 */
public class DataServerRequest {

    public static void request(final String url, final String json, final File file, final String fileKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Each top-level field is sent as text through getString, so a number such as
                    // 5 is sent as "5".
                    JSONObject fields = new JSONObject(json);
                    for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        form.addFormDataPart(key, fields.getString(key));
                    }
                    // The file part is always labelled image/jpeg and named after the file,
                    // whatever the file holds.
                    form.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                    // A new OkHttpClient is built for each call. execute blocks this background
                    // thread until the answer arrives.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
                    Log.i("DataServerRequest", "upload " + url + " -> " + response.code());
                    // Closing the response releases its connection; the body is never read.
                    response.close();
                } catch (Exception e) {
                    // Bad JSON, an unreadable file and network failures all end here, logged and
                    // otherwise dropped.
                    Log.i("DataServerRequest", "upload failed: " + e);
                }
            }
        }).start();
    }
}
