/*
 * Supplies one shared OkHttpClient with a logging interceptor and equal connect, read and write
 * timeouts, created on first request and then reused by RetrofitUtil for every service.
 */
package com.lormevan.codepush.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttp {
    /**
     * In seconds, applied separately to each of the three timeouts, so one call can take longer
     * than 15 seconds overall.
     */
    private static final long TIMEOUT = 15;
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null)
            client = new OkHttpClient.Builder()
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new CustomLoggingInterceptor())
                    .build();

        return client;
    }
}
