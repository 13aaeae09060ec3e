/*
 * Wraps the Retrofit interface for the two code-push endpoints so callers get Observables that
 * make the HTTP request on the IO scheduler and deliver results on the Android main thread. A
 * process-wide instance is built lazily from a base URL, which RetrofitUtil turns into a generated
 * ApiService.
 */
package com.lormevan.codepush.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiHelper {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile ApiHelper instance;
    private ApiService apiService;

    public ApiHelper(String baseUrl) {
        RetrofitUtil retrofitUtil = RetrofitUtil.getInstance(baseUrl);
        apiService = retrofitUtil.createService(ApiService.class);
    }

    /**
     * Only the call that creates the instance uses baseUrl; every later call returns that same
     * object whatever URL it passes.
     */
    public static ApiHelper getInstance(String baseUrl) {
        if (instance == null) {
            synchronized (ApiHelper.class) {
                if (instance == null) {
                    instance = new ApiHelper(baseUrl);
                }
            }
        }
        return instance;
    }

    public Observable<ApiResponse> fetchPublish(
            String access_key,
            String secret_key,
            String common_pkg_version,
            String native_version,
            String platform,
            String project_env) {
        // Nothing is sent until the Observable is subscribed; subscribeOn keeps the network call
        // off the main thread, and observeOn makes onNext and onError run on the main thread.
        return apiService.fetchPublish(access_key, secret_key, common_pkg_version, native_version, platform, project_env)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse> report(
            String is_success,
            String reason,
            String access_key,
            String secret_key,
            String common_pkg_version,
            String env_name,
            String module_name,
            String module_version,
            String bundle_hash) {
        return apiService.report(is_success, reason, access_key, secret_key, common_pkg_version, env_name, module_name, module_version, bundle_hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
