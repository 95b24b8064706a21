/*
 * Converts request parameters into Gson JsonObject bodies for IHttpUrl calls. Each method
 * serializes the input with the shared Gson from ConfigSingleton and parses the JSON back as a
 * tree. Both log the result and return an empty object when conversion throws.
 */
package com.meltelor.beta.common.http;

import android.util.Log;

import com.meltelor.beta.config.ConfigSingleton;
import com.velrano.util.LogUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class JSONNetData {



    public static JsonObject toJsonObjectFromMap(Map<String, Object> param) {
        JsonObject jsonObjectParam = new JsonObject();
        try {
            // A null map becomes an empty "{}" body instead of failing.
            if (param == null)
                param = new HashMap<String, Object>();
            String json = ConfigSingleton.INSTANCE.getGson().toJson(param);
            jsonObjectParam = ConfigSingleton.INSTANCE.getGson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("http request resultData: " + jsonObjectParam);
        return jsonObjectParam;
    }

    public static JsonObject toJsonObject(Object param) {
        JsonObject jsonObjectParam = new JsonObject();
        try {
                // An object that serializes to a JSON array or primitive cannot be read as a
                // JsonObject; the exception is caught and the empty object is returned.
                String json = ConfigSingleton.INSTANCE.getGson().toJson(param);
                jsonObjectParam = ConfigSingleton.INSTANCE.getGson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("NetWorkManager", "http request data: " + jsonObjectParam);
        return jsonObjectParam;
    }
}
