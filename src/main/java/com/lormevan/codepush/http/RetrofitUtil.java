/*
 * Builds a Retrofit instance on the shared OkHttp client, with Gson for bodies and an RxJava2
 * adapter so interface methods can return Observable; createService then turns an interface such
 * as ApiService into a working implementation.
 */
package com.lormevan.codepush.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private Retrofit retrofit;
    private static RetrofitUtil instance;

    private RetrofitUtil(String baseUrl){
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttp.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * baseUrl only matters while no instance exists; once one is built, later URLs are ignored.
     * Retrofit rejects a base URL that does not end in a slash.
     */
    public static RetrofitUtil getInstance(String baseUrl)
    {
        if (instance == null) {
            synchronized (RetrofitUtil.class) {
                instance = new RetrofitUtil(baseUrl);
            }
        }

        return instance;
    }

    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
