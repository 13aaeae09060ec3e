/*
 * Declares the two GET endpoints as a Retrofit interface, where each path is resolved against the
 * base URL, every argument becomes a query parameter and the JSON body is parsed into ApiResponse
 * by the configured converter.
 */
package com.lormevan.codepush.http;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit leaves a query parameter out of the URL when its argument is null, and the platform
 * argument goes out under the name plat_form.
 */
public interface ApiService {
    // 获取发布包
    @GET("FetchPublish")
    Observable<ApiResponse> fetchPublish(
            @Query("access_key") String access_key,
            @Query("secret_key") String secret_key,
            @Query("common_pkg_version") String common_pkg_version,
            @Query("native_version") String native_version,
            @Query("plat_form") String platform,
            @Query("project_env") String project_env);

    /**
     * Sends is_success as a string rather than a boolean, so the caller decides its text form.
     */
    @GET("PublishLog")
    Observable<ApiResponse> report(
            @Query("is_success") String is_success,
            @Query("reason") String reason,
            @Query("access_key") String access_key,
            @Query("secret_key") String secret_key,
            @Query("common_pkg_version") String common_pkg_version,
            @Query("env_name") String env_name,
            @Query("module_name") String module_name,
            @Query("module_version") String module_version,
            @Query("bundle_hash") String bundle_hash);
}
