/*
 * Stand-in for RetrofitUrlManager (me.jessyan), which no package registry serves: only the members this app
 * calls. The library swaps the base URL of requests for domains registered with it; this app registers none,
 * so the client builder is handed on as it is.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * with() adds no interceptor here, unlike the library's.
 */
public class RetrofitUrlManager {

    private static final RetrofitUrlManager instance = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
