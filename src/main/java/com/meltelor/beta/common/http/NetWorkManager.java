/*
 * Lazily built singleton that owns the OkHttp client, the Retrofit instance and the IHttpUrl
 * implementation that all requests go through. The holder class defers construction until the
 * first getInstance call, and JVM class initialization makes that creation happen once across
 * threads. Every request passes an interceptor that stamps the app headers and the current token.
 * Requests resolve against the base URL read from HttpConfig at construction, with JSON converted
 * by the shared Gson and calls exposed as RxJava Observables.
 */
package com.meltelor.beta.common.http;

import android.util.Log;

import com.meltelor.beta.common.app.BaseApplication;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.config.ConfigSingleton;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    private Retrofit retrofit;
    private IHttpUrl httpUrl;
    private OkHttpClient okHttpClient;

    public static final NetWorkManager getInstance() {
        return NetWorkManagerHolder.instance;
    }

    private static class NetWorkManagerHolder {
        private static final NetWorkManager instance = new NetWorkManager();
    }

    private NetWorkManager() {

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // This runs on every call, so the token is read from preferences for each request;
                // a newly stored token applies to the next call without rebuilding the client.
                Request request = chain.request();
                    URL url  = request.url().url();
                    String method = request.method();
                    // The rebuilt request keeps the original method and body; only headers are
                    // added.
                    request = request.newBuilder()
                            .addHeader("language", "ID")
                            .addHeader("version", "1.0.4")
                            .addHeader("device-type", "ANDROID")
                            .addHeader("app-name", "Sample Loan")
                            .addHeader("api-version", "1.2")//API版本号
                            .addHeader("token", SharedPreferenceTool.getInstance().getToken(BaseApplication.getContext()))
                            .method(method, request.body())
                            .build();
                Log.d("HttpClient","http request url:" + url + " method:" + method);
                return chain.proceed(request);
            }
        };

        // Connection failures are not retried, so a failed connect reaches the subscriber's
        // onError. Connect, read and write each get 30 seconds.
        okHttpClient = RetrofitUrlManager
                .getInstance()
                .with(new OkHttpClient.Builder())
                .retryOnConnectionFailure(false)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.HttpConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(ConfigSingleton.INSTANCE.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        httpUrl = retrofit.create(IHttpUrl.class);
        // Logs the stored preference value, which can be empty even though the fallback base URL
        // is in use.
        Log.d("NetWorkManager", "HttpClient baseUrl : " + SharedPreferenceTool.getInstance().getBaseUrl(BaseApplication.getContext()));
    }

    public IHttpUrl getHttpUrl() {
        return httpUrl;
    }
}
