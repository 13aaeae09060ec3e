package com.lormevan.codepush.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the response's code and time; the response goes on
 * unchanged.
 */
public class CustomLoggingInterceptor implements Interceptor {
    private static final String TAG = "CodePushHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        // An IOException from proceed passes through unlogged.
        Response response = chain.proceed(request);
        // Measured when proceed returns; reading the body later is not included.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
